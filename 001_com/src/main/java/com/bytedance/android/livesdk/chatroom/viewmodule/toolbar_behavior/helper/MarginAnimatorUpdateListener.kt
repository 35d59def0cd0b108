/*
 * Applies each frame of a float animation to a view's layout margin through
 * UIUtils.updateLayoutMargin.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import android.animation.ValueAnimator
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MarginAnimatorUpdateListener(
    private val animator: ValueAnimator,
    private val target: View,
    private val onEnd: () -> Unit,
    private val duration: Long,
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                26048
            ).isSupported
        ) {
            return
        }

        // The value is read from the animator given to the constructor, not from the callback
        // argument. A null or non-Float value falls back to ToolbarItemHelper.DEFAULT_MARGIN.
        val v = animator.animatedValue as? Float ?: ToolbarItemHelper.DEFAULT_MARGIN
        // toInt truncates toward zero, so 12.7f gives 12. The remaining three arguments are passed
        // -3 unchanged.
        UIUtils.updateLayoutMargin(target, v.toInt(), -3, -3, -3)
    }
}
