package com.bytedance.android.dy.sdk.api.feed.api;

/**
 * The Activity lifecycle calls that the host forwards to a layout made by the plugin.
 */
public interface ILifeCycleInterface {
    void onResume();

    void onPause();

    void onDestroy();
}
