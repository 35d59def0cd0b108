package com.bytedance.android.live.effect.api

/**
 * The anchor's touches on the camera preview as a touch effect takes them: one finger's moves and
 * lifts, each finger's by its id, a two-finger gesture (both points and the turn between them in
 * degrees), and a cancel.
 */
interface EffectTouchHandler {
    fun onTouchMove(x: Float, y: Float)

    fun onTouchGesture(x1: Float, y1: Float, x2: Float, y2: Float, rotate: Float)

    fun onTouchMoveWithId(x: Float, y: Float, id: Int)

    fun onTouchUp(x: Float, y: Float)

    fun onTouchUpWithId(x: Float, y: Float, id: Int)

    fun onTouchCancel(x: Float, y: Float)
}
