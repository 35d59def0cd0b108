/*
 * Deserializes an ApiResponse by checking "status_code" first. On success the whole element goes
 * back to the held Gson as the declared type. On failure a bare response is built by hand, holding
 * only the status, the "extra" object and the error parsed from "data".
 */
package com.bytedance.android.live.network.gson;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BaseListResponseTypeAdapter extends AbsJsonDeserializer<ApiResponse> {

    public BaseListResponseTypeAdapter(Gson mGson) {
        super(mGson);
    }

    @Override public ApiResponse deserialize(JsonElement json, Type typeOfT,
                                             JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement status = jsonObject.get("status_code");
        // Zero (or no status) means success; any other status reads "data" as a RequestError and
        // leaves the list empty, since a failed answer's "data" is no list.
        if (status == null || status.getAsInt() == 0) {
            return gson.fromJson(json, typeOfT);
        }
        // Only status, extra and error are set here; no other key of the JSON is read.
        ApiResponse response = new ApiResponse();
        response.statusCode = status.getAsInt();
        // A missing "extra" key gives a null element, and Gson returns null for it, so extra stays
        // null.
        response.extra = gson.fromJson(jsonObject.get("extra"), Extra.class);
        response.error = gson.fromJson(jsonObject.get("data"), RequestError.class);
        return response;
    }
}
