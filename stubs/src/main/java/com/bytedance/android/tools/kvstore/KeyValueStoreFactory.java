// Stands in for the outside key-value store library's factory (com.bytedance.android.tools.kvstore),
// which no registry serves: a store of the given name kept in the app's SharedPreferences of that
// name; null while the host has handed in no context.
package com.bytedance.android.tools.kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;

public final class KeyValueStoreFactory {
    private KeyValueStoreFactory() {
    }

    public static KeyValueStore get(String name) {
        IHostContext host = ServiceManager.getService(IHostContext.class);
        Context context = host == null ? null : host.context();
        if (context == null) {
            return null;
        }
        final SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return new KeyValueStore() {
            @Override
            public void put(String key, String value) {
                preferences.edit().putString(key, value).apply();
            }

            @Override
            public String getString(String key, String defaultValue) {
                return preferences.getString(key, defaultValue);
            }
        };
    }
}
