package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;

/**
 * Reads a downloaded effect set: the path that the assets manager hands to its listener (the
 * asset's folder, or a single file). The set's file is that file, or the folder's first file by
 * name (a folder holding only one folder, as an unpacked archive's root, is looked into).
 */
public final class EffectSetUtils {
    private EffectSetUtils() {
    }

    /** The effect set at the path, or null when the path is empty. */
    public static EffectSet parse(String path) {
        return TextUtils.isEmpty(path) ? null : new EffectSet(path);
    }

    public static final class EffectSet {
        private final String path;

        EffectSet(String path) {
            this.path = path;
        }

        /** The set's file; a relative path is under the app's files folder. Null when there is none. */
        public String getFilePath(Context context) {
            File file = new File(path);
            if (!file.isAbsolute() && context != null) {
                file = new File(context.getFilesDir(), path);
            }
            while (file.isDirectory()) {
                File[] children = file.listFiles(child -> !child.getName().startsWith("."));
                if (children == null || children.length == 0) {
                    return null;
                }
                Arrays.sort(children);
                File first = children[0];
                for (File child : children) {
                    if (child.isFile()) {
                        first = child;
                        break;
                    }
                }
                file = first;
            }
            return file.isFile() ? file.getPath() : null;
        }
    }
}
