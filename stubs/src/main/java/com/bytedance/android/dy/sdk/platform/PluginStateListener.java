package com.bytedance.android.dy.sdk.platform;

/*
 * Stand-in for the plugin framework's state listener (see README, "Stubs"): told when a plugin that
 * it was registered for is fetched, loaded, or fails.
 */
public interface PluginStateListener {
    int STATE_FAILED = -1;
    int STATE_FETCHED = 1;
    int STATE_LOADED = 2;

    void onPluginStateChanged(String packageName, int state);
}
