package com.bytedance.android.livesdkapi.depend.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.google.gson.Gson;

/**
 * Keeps {@link SettingKey} values in the host app's shared preferences, each as JSON under the
 * key's name, read back as the class of the key's default. Before the host gives its context,
 * nothing is stored and every key answers its default.
 */
public final class SettingStore {
    static final String PREFS_NAME = "live_plugin_properties";
    private static final Gson GSON = new Gson();

    private SettingStore() {
    }

    private static SharedPreferences prefs() {
        Context context = ResourceUtils.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, 0);
    }

    public static <T> T load(SettingKey<T> key) {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(key.getName(), null);
        T def = key.getDefaultValue();
        if (json == null || def == null) {
            return def;
        }
        try {
            @SuppressWarnings("unchecked")
            T value = (T) GSON.fromJson(json, def.getClass());
            return value == null ? def : value;
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static <T> void save(SettingKey<T> key, T value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(key.getName()).apply();
        } else {
            prefs.edit().putString(key.getName(), GSON.toJson(value)).apply();
        }
    }
}
