/*
 * Callbacks for a gesture's start, end, reset and dismissal.
 */
package com.bytedance.android.livesdk.widget.gesture

interface GestureLifecycle {
    fun onGestureStart()

    fun onGestureEnd()

    fun onGestureReset()

    fun onGestureDismiss()
}
