package com.bytedance.n.layout;

import android.util.Log;

/** The icon locators' log (Logcat, tag "IconLayout"). */
final class Logger2 {
    private static final String TAG = "IconLayout";

    private Logger2() {
    }

    static void log(String message) {
        Log.d(TAG, message);
    }
}
