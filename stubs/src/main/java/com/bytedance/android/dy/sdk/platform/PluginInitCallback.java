package com.bytedance.android.dy.sdk.platform;

import android.util.Log;

/*
 * Stand-in for the plugin framework's load callback (the framework is not in the tree; see README,
 * "Stubs"). One of the two methods runs once per check.
 */
public interface PluginInitCallback {
    void onPluginInitSuccess();

    /**
     * Callers that only care about success leave this as it is: the failure is logged.
     */
    default void onPluginInitFailed(String errMsg) {
        Log.w("ZeusPlatform", "plugin init failed: " + errMsg);
    }
}
