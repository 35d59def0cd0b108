// Stands in for PreferenceStore of the storage library (com.bytedance.ies.storage), which no registry
// serves: a named SharedPreferences file with typed reads and writes. The other store names
// (SharedPrefHelper, ies.preference.PreferenceStore, ies.prefs.SharedPrefHelper) are kinds of it.
package com.bytedance.ies.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferenceStore {
    public final SharedPreferences preferences;

    protected PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceStore of(Context context, String name) {
        return new PreferenceStore(context, name);
    }

    /** Keeps {@code value} (a Boolean, Integer, Long, Float, String or Set of Strings) under {@code key}. */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
