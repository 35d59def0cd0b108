package com.bytedance.android.dy.sdk.api;

import android.widget.Toast;

/**
 * Shows a toast over the application given to DSTools.init, on the main thread.
 */
@DSApiVersion(311)
public class DSToast {
    public static void show(final String text, final int duration) {
        if (DSTools.getApplication() == null || text == null) {
            return;
        }
        DSTools.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DSTools.getApplication(), text, duration).show();
            }
        });
    }
}
