package com.bytedance.android.live.effect.gesture

/**
 * A touch on the camera picture, posted on the event bus for the broadcast's effect helper
 * (`EffectLiveCameraActivityProxy`): the `MotionEvent` action and where it fell.
 */
class TouchEvent(val action: Int, val x: Float, val y: Float)
