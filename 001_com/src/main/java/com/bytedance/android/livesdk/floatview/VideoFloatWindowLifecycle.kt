package com.bytedance.android.livesdk.floatview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.android.live.broadcast.api.ViewPostRunnable
import com.bytedance.android.livehostapi.foundation.listener.LiveLifeCycleListener

/**
 * Hands the host app's activity lifecycle to a float window's callbacks, and tells them when the
 * app goes to the background (its last started activity stopped) and comes back.
 */
class VideoFloatWindowLifecycle(
    private val application: Application?,
    private val callbacks: ViewPostRunnable
) : LiveLifeCycleListener {
    private var startedCount = 0

    /** No activity of the app is started: the app is in the background. */
    val isInBackground: Boolean
        get() = startedCount == 0

    /** A float window may show outside the app only when the setting allows it. */
    val enabled: Boolean
        get() = FloatWindowGuide.isOutsideEnabled()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callbacks.onActivityCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) {
            callbacks.onAppStart()
        }
        callbacks.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        callbacks.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        callbacks.onActivityStopped(activity)
        if (startedCount > 0 && --startedCount == 0) {
            callbacks.onAppStop(application ?: activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        callbacks.onActivityDestroyed(activity)
    }
}
