package com.bytedance.android.live.network.gson;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BaseListResponseTypeAdapter extends AbsJsonDeserializer<ApiResponse> {

    public BaseListResponseTypeAdapter(Gson mGson) {
        super(mGson);
    }

    @Override public ApiResponse deserialize(JsonElement json, Type typeOfT,
                                             JsonDeserializationContext context) throws JsonParseException {
        ApiResponse response = gson.fromJson(json, typeOfT);
        // Zero means success; any other status reads "data" as a RequestError.
        if (response.statusCode != 0) {
            // getAsJsonObject throws unless the input is a JSON object; absent "data" gives a null
            // error.
            RequestError error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
            response.error = error;
        }
        return response;
    }
}
