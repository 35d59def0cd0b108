package com.bytedance.android.livesdk.ad;

import com.bytedance.android.livesdkapi.depend.setting.SettingKey;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory values of {@link CachedValue} keys for the life of the process, by key name.
 */
final class SettingCache {
    private static final ConcurrentHashMap<String, Object> VALUES = new ConcurrentHashMap<>();

    private SettingCache() {
    }

    static Object get(SettingKey<?> key) {
        return VALUES.get(key.getName());
    }

    static void put(SettingKey<?> key, Object value) {
        if (value == null) {
            VALUES.remove(key.getName());
        } else {
            VALUES.put(key.getName(), value);
        }
    }
}
