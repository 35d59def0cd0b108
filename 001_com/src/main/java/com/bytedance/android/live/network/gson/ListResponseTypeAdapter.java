/*
 * Deserializes a ListResponse by its status. Status zero lets the held Gson parse the whole
 * element as the declared type. Any other status yields a fresh ListResponse carrying just the
 * status, the "extra" object and the error read from "data".
 */
package com.bytedance.android.live.network.gson;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ListResponseTypeAdapter extends AbsJsonDeserializer<ListResponse> {


    public ListResponseTypeAdapter(Gson mGson) {
        super(mGson);
    }

    @Override
    public ListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // Here status_code must be present: a missing key makes get return null, and getAsInt then
        // throws a NullPointerException.
        int statusCode = jsonObject.get("status_code").getAsInt();
        if (statusCode == 0) {
            return gson.fromJson(json, typeOfT);
        } else {
            // Built by hand rather than by Gson so that a non-list "data" is never read as list
            // content.
            ListResponse response = new ListResponse();
            response.statusCode = statusCode;
            response.extra = gson.fromJson(jsonObject.get("extra"), Extra.class);
            response.error = gson.fromJson(jsonObject.get("data"), RequestError.class);
            return response;
        }
    }
}
