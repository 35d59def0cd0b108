package com.bytedance.android.livehostapi.foundation.listener;

import android.app.Application;

/**
 * Hears the host app's activities come and go ({@code IHostApp.registerLiveLifeCycleListener}):
 * the live SDK's float window follows them from one activity to the next.
 */
public interface LiveLifeCycleListener extends Application.ActivityLifecycleCallbacks {
}
