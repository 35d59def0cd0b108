/*
 * Deserializes a BaseResponse2 by letting the held Gson parse the full JSON as the declared type.
 * When the status is non-zero, it then reparses "data" as a RequestError and stores that on the
 * result.
 */
package com.bytedance.android.live.network.gson;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BaseResponseTypeAdapter extends AbsJsonDeserializer<BaseResponse2> {
    public BaseResponseTypeAdapter(Gson gson) {
        super(gson);
    }

    @Override
    public BaseResponse2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BaseResponse2 baseResponse = gson.fromJson(json, typeOfT);
        // A zero status leaves error untouched: status 0 skips this, while status 5 fills it.
        if (baseResponse.statusCode != 0) {
            RequestError error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
            baseResponse.error = error;
        }
        return baseResponse;
    }
}
