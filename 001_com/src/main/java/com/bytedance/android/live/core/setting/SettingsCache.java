package com.bytedance.android.live.core.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.service.HostContext;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings a SettingKey reads. Each group of settings is one JSON object: the global group
 * ("key_ttlive_sdk_setting") comes from the server through update() and is kept in the
 * "ttlive_sdk_shared_pref_cache" preferences, so it is there again on the next start. Values set
 * on this device (the settings screen) are kept beside it and win over the server's.
 * Parsed values are cached per group until new settings arrive.
 */
public final class SettingsCache {
    public static ChangeQuickRedirect patchRedirect;
    public static final String GLOBAL_SETTINGS = "key_ttlive_sdk_setting";
    static final String PREFS = "ttlive_sdk_shared_pref_cache";
    static final String LOCAL_SETTINGS = "key_ttlive_local_setting";

    static final Map<String, JSONObject> jsonCache = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> parsedValueCache = new ConcurrentHashMap<>();

    private SettingsCache() {
    }

    static Context getContext() {
        return HostContext.getContext();
    }

    /**
     * Takes new settings from the server: replaces the global group, drops the values read from
     * the old one, and keeps the new one in the preferences. Null is ignored.
     */
    public static void update(JSONObject settings) {
        if (settings == null) {
            return;
        }
        jsonCache.put(GLOBAL_SETTINGS, settings);
        parsedValueCache.clear();
        Context context = getContext();
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(GLOBAL_SETTINGS, settings.toString()).apply();
        }
    }

    /** The JSON of a group: cached, else kept in the preferences, else empty. */
    static JSONObject group(String group) {
        JSONObject json = jsonCache.get(group);
        if (json != null) {
            return json;
        }
        json = new JSONObject();
        Context context = getContext();
        if (context != null) {
            String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(group, null);
            if (saved != null) {
                try {
                    json = new JSONObject(saved);
                } catch (Exception e) {
                    json = new JSONObject();
                }
            }
        }
        jsonCache.put(group, json);
        return json;
    }

    static Object getRawValue(String group, String name) {
        JSONObject local = group(LOCAL_SETTINGS);
        if (local.has(name)) {
            return local.opt(name);
        }
        return group(group).opt(name);
    }

    @SuppressWarnings("unchecked")
    static <T> T getTypedValue(String group, String name, Type type, T defaultValue, boolean useCache) {
        Map<String, Object> parsed = parsedValueCache.get(group);
        if (parsed == null) {
            parsed = new ConcurrentHashMap<>();
            parsedValueCache.put(group, parsed);
        }
        if (useCache && parsed.containsKey(name)) {
            return (T) parsed.get(name);
        }
        T value = defaultValue;
        try {
            // Values set on this device are kept as JSON text, the server's as JSON values.
            String json = group(LOCAL_SETTINGS).optString(name, null);
            if (json == null) {
                Object raw = group(group).opt(name);
                if (raw instanceof String) {
                    json = type == String.class ? JSONObject.quote((String) raw) : (String) raw;
                } else if (raw != null && raw != JSONObject.NULL) {
                    json = raw.toString();
                }
            }
            if (json != null) {
                T read = GsonProvider.getGson().fromJson(json, type);
                if (read != null) {
                    value = read;
                }
            }
        } catch (RuntimeException e) {
            value = defaultValue;
        }
        if (value != null) {
            parsed.put(name, value);
        }
        return value;
    }

    /**
     * The server's settings (the global group) for a reload: as kept in the preferences when
     * {@code fromPreferences} (the copy in memory is dropped and read again), else as in memory.
     */
    public static JSONObject mapSettingFlag(Boolean fromPreferences) {
        if (Boolean.TRUE.equals(fromPreferences)) {
            jsonCache.remove(GLOBAL_SETTINGS);
        }
        return group(GLOBAL_SETTINGS);
    }

    /** The server's value of a setting in a group, as JSON text; null when it sends none. */
    static String getKeyedValue(String group, SettingKey key) {
        Object raw = group(group).opt(key.getName());
        return raw == null ? null : raw.toString();
    }

    /** The value set on this device, as JSON text; null when none is set. */
    static String getValueString(SettingKey key) {
        Object raw = group(LOCAL_SETTINGS).opt(key.getName());
        return raw == null ? null : raw.toString();
    }

    static String getStringValue(String name) {
        Object raw = getRawValue(GLOBAL_SETTINGS, name);
        return raw == null || raw == JSONObject.NULL ? null : raw.toString();
    }

    /**
     * Sets a value on this device from its JSON text (empty or null clears it). False when the
     * text cannot be read as the setting's type; the setting then keeps its value.
     */
    static boolean getKeyedBooleanValue(SettingKey key, String value) {
        return putLocalValue(key, value);
    }

    static boolean putLocalValue(SettingKey key, String value) {
        JSONObject local = group(LOCAL_SETTINGS);
        try {
            if (TextUtils.isEmpty(value)) {
                local.remove(key.getName());
            } else {
                GsonProvider.getGson().fromJson(value, key.getType());
                local.put(key.getName(), value);
            }
        } catch (Exception e) {
            return false;
        }
        parsedValueCache.clear();
        Context context = getContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
            editor.putString(LOCAL_SETTINGS, local.toString()).apply();
        }
        return true;
    }
}
