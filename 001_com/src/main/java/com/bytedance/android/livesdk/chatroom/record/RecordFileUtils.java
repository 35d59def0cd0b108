package com.bytedance.android.livesdk.chatroom.record;

import android.content.Context;

import java.io.File;

/** Where a room's records are kept on the device: the app's "live_record" folder. */
public final class RecordFileUtils {
    private RecordFileUtils() {
    }

    /** The path of file {@code name} in the records' folder; empty when the folder can't be had. */
    public static String getFilePath(Context context, String name) {
        if (context == null) {
            return "";
        }
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), "live_record");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        return new File(dir, name).getAbsolutePath();
    }
}
