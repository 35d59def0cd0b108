/*
 * Fades a floating tray: on each animation frame it copies the animator's current value onto the
 * alpha of the tray's content view.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.floatwindow.FloatWindowTray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AlphaUpdateListener(private val tray: FloatWindowTray) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animator), this, patchRedirect, false, 1106).isSupported) {
            return
        }
        // The cast fails unless the animator yields Float values, as one from ofFloat does.
        val value = animator.animatedValue as Float
        tray.contentView.alpha = value
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
