package com.bytedance.android.openliveplugin.stub.logger;

import android.util.Log;

/*
 * Stand-in for the live plugin's logger (the plugin is not rebuilt; see README, "Stubs"): writes to
 * the Android log.
 */
public class TTLogger {
    private static final String TAG = "TTLogger";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
