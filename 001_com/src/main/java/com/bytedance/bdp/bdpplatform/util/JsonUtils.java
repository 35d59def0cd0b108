/*
 * Static helpers around org.json that absorb null receivers and exceptions and return fixed
 * defaults instead. Readers give false, 0, an empty string or a fresh empty container only when
 * the object itself is null. A present object still falls back to org.json's own opt results.
 * Parsers fall back to 0 or an empty object, and putters drop failed writes silently.
 */
package com.bytedance.bdp.bdpplatform.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * static方法侧重于，屏蔽Exception后，提供方法调用方默认参数
 */
public class JsonUtils {

    /**
     * True only for Number instances such as Integer or Double; null, strings and booleans give
     * false.
     */
    public static boolean isValid(Object value) {
        if (value instanceof Number) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * this method can be null, return default value
     */
    public static boolean safeOptBool(JSONObject obj, String name) {
        if (obj == null) {
            return false;
        }
        return obj.optBoolean(name, false);
    }

    /**
     * this method can be null, return default value
     */
    public static long safeOptLong(JSONObject obj, String name) {
        if (obj == null) {
            return 0;
        }
        return obj.optLong(name, 0);
    }

    /**
     * this method can be null, return default value
     */
    public static int safeOptInt(JSONObject obj, String name) {
        if (obj == null) {
            return 0;
        }
        return obj.optInt(name, 0);
    }

    public static Object safeOptObj(JSONObject obj, String name) {
        if (obj == null) {
            // A null object yields a fresh placeholder Object, while a missing key on a real
            // object yields null from opt, so callers see two different "absent" values.
            return new Object();
        }
        Object object;
        object = obj.opt(name);
        return object;
    }


    public static Object safeOptObjForArray(JSONArray array, int index) {
        // The placeholder survives only if opt throws, as for a null array; an out-of-range index
        // makes opt return null without throwing.
        Object object = new Object();
        try {
            object = array.opt(index);
        } catch (Exception e) {
        }
        return object;
    }

    public static JSONArray safeOptJsonArray(JSONObject obj, String name) {
        if (obj == null) {
            return new JSONArray();
        }
        // Only the null-object case gets an empty array; a missing or non-array value still comes
        // back as null.
        return obj.optJSONArray(name);
    }

    /**
     * 做判空处理
     */
    public static JSONObject safeOptJsonObj(JSONObject obj, String name) {
        if (obj == null) {
            return new JSONObject();
        }
        // As with arrays, a missing or non-object value returns null, not an empty object.
        return obj.optJSONObject(name);
    }

    /**
     * 方法已内置try catch
     */
    public static Object safeRemove(JSONObject obj, String name) {
        try {
            return obj.remove(name);
        } catch (Exception e) {

        }
        // Null both when the key was absent and when obj is null and the exception was swallowed.
        return null;
    }

    public static String safeOptStr(JSONObject obj, String name) {
        if (obj == null) {
            return "";
        }
        return obj.optString(name, "");
    }

    public static JSONObject safeToJsonOb(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (Exception ex) {
        }
        // Null or malformed input, for example "{", both yield an empty object.
        return new JSONObject();
    }

    public static long safeToLong(String objStr) {
        try {
            return Long.parseLong(objStr);
        } catch (Exception ex) {
        }
        // "12x" or null gives 0, which cannot be told apart from a parsed "0".
        return 0;
    }

    public static void safePutLong(JSONObject object, String name, long value) {
        try {
            object.put(name, value);
        } catch (Exception e) {

        }
    }

    public static void safePutInt(JSONObject object, String name, int value) {
        try {
            object.put(name, value);
        } catch (Exception e) {

        }
    }

    public static void safePutStr(JSONObject object, String name, String value) {
        try {
            object.put(name, value);
        } catch (Exception e) {

        }
    }

    public static void safePutObj(JSONObject object, String name, Object obj) {
        try {
            object.put(name, obj);
        } catch (JSONException e) {

        }
    }

}
