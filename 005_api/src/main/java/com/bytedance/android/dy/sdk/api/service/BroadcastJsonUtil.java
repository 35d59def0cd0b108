/*
 * Small JSON helpers that swallow parse and put exceptions, plus an object conversion delegated to
 * a statically set Provider.
 */
package com.bytedance.android.dy.sdk.api.service;

import org.json.JSONObject;

public class BroadcastJsonUtil {
    /**
     * Null until setProvider is called, and fromJson returns null while it stays null.
     */
    private static Provider provider = null;

    public static void setProvider(Provider p) {
        provider = p;
    }

    public static JSONObject jsonObjectNullable(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
        }
        return null;
    }

    public static JSONObject jsonObject(String json) {
        JSONObject obj = jsonObjectNullable(json);
        // Never returns null, since malformed or null input yields an empty object.
        return obj != null ? obj : new JSONObject();
    }

    /**
     * Does nothing on a null object or key and ignores any exception from put.
     */
    public static void put(JSONObject obj, String key, Object value) {
        if (obj == null || key == null) {
            return;
        }
        try {
            obj.put(key, value);
        } catch (Exception e) {
        }
    }

    public static <T> T fromJson(Object object, Class<T> clazz) {
        if (provider != null) {
            return provider.fromJson(object, clazz);
        }
        return null;
    }

    public interface Provider {
        <T> T fromJson(Object object, Class<T> clazz);
    }
}
