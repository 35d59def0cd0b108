/*
 * Lets one callback run when an animation stops, whichever way it stops: the end and the cancel
 * notifications both invoke onEnd, while the start and repeat notifications do nothing.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 实现 [Animator.AnimatorListener] 接口, <p/>
 * : 动画结束或取消时调用 onEnd
 */
class AnimatorCallbackListener(
    private val animator: ValueAnimator,
    private val target: View,
    private val onEnd: () -> Unit,
    private val duration: Long,
) : Animator.AnimatorListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When the PatchProxy result reports the call as supported, the body is skipped and onEnd does
     * not run.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                26050
            ).isSupported
        ) {
            return
        }
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animator) {}

    /**
     * A cancelled Android animator reports onAnimationCancel and then onAnimationEnd, so onEnd can
     * run twice for one cancelled animation and must handle a repeated call.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                26049
            ).isSupported
        ) {
            return
        }
        onEnd.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
