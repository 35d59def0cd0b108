package com.bytedance.android.livesdk.utils;

import android.content.Context;

import java.io.File;

/**
 * Resources kept on this device (animations, JSON files): a key names a file, either by its full path
 * (a downloaded asset) or by a path under the app's files folder.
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

        public String getPath(Context context) {
            return new File(key).isAbsolute() ? key : new File(context.getFilesDir(), key).getPath();
        }
    }
}
