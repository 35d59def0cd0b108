package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;

/**
 * A downloaded asset by where the assets manager put it: a file, or a folder whose first file
 * (by name) is the asset's picture.
 */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The asset at {@code path}, or null when nothing is there. */
    public static AssetFile getAsset(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return new AssetFile(new File(path));
    }

    public static final class AssetFile {
        private final File file;

        AssetFile(File file) {
            this.file = file;
        }

        /** The asset's file, or null when its folder is empty. */
        public String getFilePath(Context context) {
            if (!file.isDirectory()) {
                return file.getPath();
            }
            File[] files = file.listFiles(File::isFile);
            if (files == null || files.length == 0) {
                return null;
            }
            Arrays.sort(files);
            return files[0].getPath();
        }
    }
}
