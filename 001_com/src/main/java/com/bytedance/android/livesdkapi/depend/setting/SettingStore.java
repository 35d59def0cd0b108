package com.bytedance.android.livesdkapi.depend.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.google.gson.Gson;

/**
 * Keeps {@link SettingKey} values in the host app's shared preferences, each as JSON under the
 * key's name, read back as the class of the key's default (or, for a key without one, of the stored value). Before the host gives its context,
 * nothing is stored and every key answers its default.
 */
public final class SettingStore {
    static final String PREFS_NAME = "live_plugin_properties";
    private static final Gson GSON = new Gson();

    private SettingStore() {
    }

    private static SharedPreferences prefs() {
        Context context = ResourceUtils.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static <T> T load(SettingKey<T> key) {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(key.getName(), null);
        T def = key.getDefaultValue();
        if (json == null) {
            return def;
        }
        try {
            // A key without a default is read as the class its value was stored with.
            Class<?> type = def != null ? def.getClass() : Class.forName(prefs.getString(key.getName() + ".class", ""));
            @SuppressWarnings("unchecked")
            T value = (T) GSON.fromJson(json, type);
            return value == null ? def : value;
        } catch (RuntimeException | ClassNotFoundException e) {
            return def;
        }
    }

    public static <T> void save(SettingKey<T> key, T value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(key.getName()).remove(key.getName() + ".class").apply();
        } else {
            prefs.edit().putString(key.getName(), GSON.toJson(value)).putString(key.getName() + ".class", value.getClass().getName()).apply();
        }
    }
}
