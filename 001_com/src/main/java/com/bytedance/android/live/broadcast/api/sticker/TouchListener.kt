/*
 * Touch handling contract: an enabled flag, per-event handling that returns a Boolean, and offset
 * updates.
 */
package com.bytedance.android.live.broadcast.api.sticker

import android.view.MotionEvent

interface TouchListener {
    fun isTouchEnabled(): Boolean
    fun onTouchEvent(event: MotionEvent): Boolean
    fun onOffsetChanged(offsetX: Int, offsetY: Int)
}
