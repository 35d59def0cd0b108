package com.bytedance.android.livesdk.utils;

import java.util.HashMap;
import java.util.Map;

/** The fields of a form request, added one by one ({@link #params} goes to the request's field map). */
public final class RequestParamsBuilder {
    public final Map<String, String> params = new HashMap<>();

    public RequestParamsBuilder add(String key, String value) {
        params.put(key, value);
        return this;
    }
}
