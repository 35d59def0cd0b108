package com.bytedance.android.dy.sdk.api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the host application and the main-thread handler for the SDKs.
 */
@DSApiVersion(311)
public class DSTools {
    private static Application sApplication;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        if (application != null) {
            sApplication = application;
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /**
     * Returns 0 for null or text that is no integer.
     */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
