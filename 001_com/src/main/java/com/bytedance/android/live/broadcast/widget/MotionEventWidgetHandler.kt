/*
 * Binds Prioritized to MotionEvent for the handlers listed in WidgetRegistry.motionEventHandlers.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.MotionEvent

abstract class MotionEventWidgetHandler(priority: Int) : Prioritized<MotionEvent>(priority) {
}
