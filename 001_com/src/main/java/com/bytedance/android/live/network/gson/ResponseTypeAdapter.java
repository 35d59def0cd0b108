/*
 * Deserializes an ApiResponse2 through the held Gson and copies the log id out of its "extra"
 * block. On a non-zero status it parses "data" into a RequestError and stores it. It then reports
 * the status and error to every registered ErrorInterceptor.
 */
package com.bytedance.android.live.network.gson;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ResponseTypeAdapter extends AbsJsonDeserializer<ApiResponse2> {

    public ResponseTypeAdapter(Gson gson) {
        super(gson);
    }

    @Override public ApiResponse2 deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {
        ApiResponse2 response = (ApiResponse2) gson.fromJson(json, typeOfT);
        // logId stays null when the response has no extra block.
        response.logId = response.extra != null ? response.extra.logId : null;
        if (response.statusCode != 0) {
            RequestError error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
            response.error = error;
            // Each interceptor in the shared INTERCEPTORS map is called in the map's iteration
            // order, with null as the second argument.
            for (com.bytedance.android.live.network.impl.interceptor.ErrorInterceptor interceptor
                    : com.bytedance.android.live.network.impl.interceptor.ErrorInterceptor.INTERCEPTORS.values()) {
                interceptor.onRequestError(response.statusCode, null, error);
            }
        }
        return response;
    }
}
