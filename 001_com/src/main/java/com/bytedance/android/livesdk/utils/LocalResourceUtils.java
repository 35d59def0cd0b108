package com.bytedance.android.livesdk.utils;

import android.content.Context;

/**
 * Resources kept on this device (animations, JSON files): a key is the path that the assets manager
 * hands to its listener (a downloaded asset's folder, or a file), full or under the app's files folder.
 */
public final class LocalResourceUtils {
    private LocalResourceUtils() {
    }

    /** The resource under the key, or null for no key. */
    public static Resource find(String key) {
        return key == null || key.isEmpty() ? null : new Resource(key);
    }

    public static final class Resource {
        private final String key;

        Resource(String key) {
            this.key = key;
        }

        /** The resource's file, as {@link EffectSetUtils} finds it in a folder; null when there is none. */
        public String getPath(Context context) {
            return EffectSetUtils.parse(key).getFilePath(context);
        }
    }
}
