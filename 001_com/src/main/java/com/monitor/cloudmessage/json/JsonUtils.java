/*
 * Converts maps into org.json objects: a flat String-to-String map into JSON text, and a map of
 * String lists into a JSONObject. A null map gives an empty object, which is "{}" in the string
 * form.
 */
package com.monitor.cloudmessage.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static String toJsonString(HashMap<String, String> hashMap) {
        JSONObject json = new JSONObject();
        if (hashMap != null) {
            try {
                Iterator<String> it = hashMap.keySet().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    // JSONObject.put with a null value removes the key, so entries whose value is
                    // null do not appear in the output.
                    json.put(next, hashMap.get(next));
                }
            } catch (JSONException e) {
            }
        }
        return json.toString();
    }

    public static JSONObject toJsonObject(Map<String, List<String>> map) {
        String str;
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    // A null key is stored under "Response", because JSONObject keys cannot be
                    // null.
                    if (entry.getKey() == null) {
                        str = "Response";
                    } else {
                        str = entry.getKey().toString();
                    }
                    json.put(str, entry.getValue());
                }
            } catch (JSONException e) {
            }
        }
        return json;
    }
}
