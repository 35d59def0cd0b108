/*
 * Moves a floating tray vertically as an animation runs: each frame's value becomes the tray's y
 * offset.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.floatwindow.FloatWindowTray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PositionUpdateListener(private val tray: FloatWindowTray): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animator), this, patchRedirect, false, 1105).isSupported) {
            return
        }
        // Needs an Int-valued animator, such as one from ofInt; a Float value fails this cast.
        val y = animator.animatedValue as Int
        tray.setOffsetY(y)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
