/*
 * Passes touch input from the effect layer to a ReshapeCapture, gated by the enabled flag, which
 * starts false. Each handler first lets PatchProxy take the call. It then drops the event if
 * enabled is false, and otherwise forwards the same coordinates, ids and rotation unchanged.
 * Because enabled is a public field that starts false, touches have no effect until the wrapper's
 * owner sets it to true. Clearing it during a gesture stops the later events for that gesture, so
 * the effect can receive a move without a matching up.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.broadcast.stream.capture.config.ReshapeCapture
import com.bytedance.android.live.effect.api.EffectTouchHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class TouchEffectWrapper constructor(liveTouchEffect: ReshapeCapture) : EffectTouchHandler {
    @JvmField
    val liveTouchEffect: ReshapeCapture

    // Touch events are forwarded to the effect only while this is set
    @JvmField
    var enabled = false

    /**
     * Single-pointer move. Pointer-tracked moves go through onTouchMoveWithId instead.
     */
    public override fun onTouchMove(x: Float, y: Float) {
        if (PatchProxy.proxy(arrayOf(x, y), this, changeQuickRedirect, false, 2217).isSupported) {
            return
        }
        if (!enabled) {
            return
        }
        liveTouchEffect.onTouchMove(x, y)
    }

    /**
     * The two pointer positions and the rotation are forwarded together as one call, so the effect
     * sees them as a single gesture step.
     */
    public override fun onTouchGesture(x1: Float, y1: Float, x2: Float, y2: Float, rotate: Float) {
        if (PatchProxy.proxy(arrayOf(x1, y1, x2, y2, rotate), this, changeQuickRedirect, false, 2221).isSupported) {
            return
        }
        if (!enabled) {
            return
        }
        liveTouchEffect.onTouchGesture(x1, y1, x2, y2, rotate)
    }

    /**
     * The id is passed as received, so the ReshapeCapture can match it with the same id in
     * onTouchUpWithId.
     */
    override fun onTouchMoveWithId(x: Float, y: Float, id: Int) {
        if (PatchProxy.proxy(arrayOf(x, y, id), this, changeQuickRedirect, false, 2222).isSupported) {
            return
        }
        if (!enabled) {
            return
        }
        liveTouchEffect.onTouchMoveWithId(x, y, id)
    }

    /**
     * Release for a single pointer. It is ignored, like the other events, while enabled is false.
     */
    public override fun onTouchUp(x: Float, y: Float) {
        if (PatchProxy.proxy(arrayOf(x, y), this, changeQuickRedirect, false, 2216).isSupported) {
            return
        }
        if (!enabled) {
            return
        }
        liveTouchEffect.onTouchUp(x, y)
    }

    override fun onTouchUpWithId(x: Float, y: Float, id: Int) {
        if (PatchProxy.proxy(arrayOf(x, y, id), this, changeQuickRedirect, false, 2219).isSupported) {
            return
        }
        if (!enabled) {
            return
        }
        liveTouchEffect.onTouchUpWithId(x, y, id)
    }

    /**
     * Cancel is gated as well, so if enabled is cleared partway through a gesture, the effect does
     * not receive the cancel either.
     */
    public override fun onTouchCancel(x: Float, y: Float) {
        if (PatchProxy.proxy(arrayOf(x, y), this, changeQuickRedirect, false, 2220).isSupported) {
            return
        }
        if (!enabled) {
            return
        }
        liveTouchEffect.onTouchCancel(x, y)
    }

    /**
     * The ReshapeCapture is fixed at construction, and every forwarded event goes to this one
     * instance.
     */
    init {
        this.liveTouchEffect = liveTouchEffect
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
