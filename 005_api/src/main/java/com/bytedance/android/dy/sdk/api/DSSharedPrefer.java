/*
 * Wraps a private SharedPreferences store, named "ds" unless a namespace is given, taken from the
 * application that DSTools.getApplication() returns. Values are saved as their toString() text,
 * and a null value removes the key. If no application is available when the object is built, the
 * store stays null, so every read returns null and every write is ignored.
 */
package com.bytedance.android.dy.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;

@DSApiVersion(311)
public class DSSharedPrefer {

    private SharedPreferences sp = null;

    public DSSharedPrefer() {
        this(null);
    }

    public DSSharedPrefer(String namespace) {
        Context context = null;
        context = DSTools.getApplication();
        if (context == null) {
            return;
        }
        if (namespace == null) {
            namespace = "ds";
        }
        sp = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        if (sp == null) {
            return null;
        }
        return sp.getString(key, null);
    }

    public void setValue(String key, Object value) {
        if (key == null || sp == null) {
            return;
        }
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, value.toString()).apply();
        }
    }
}
