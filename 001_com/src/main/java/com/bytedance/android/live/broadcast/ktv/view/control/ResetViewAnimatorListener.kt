/*
 * Resets a TextView after an animation, setting its alpha to 0 and its translationY back to 0.
 * This happens whether the animation ends or is cancelled, so the next run starts from rest. Start
 * and repeat events do nothing. The four ObjectAnimators are only stored here.
 */
package com.bytedance.android.live.broadcast.ktv.view.control

import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetViewAnimatorListener(
        private val firstAnimator: ObjectAnimator, private val secondAnimator: ObjectAnimator,
        private val thirdAnimator: ObjectAnimator, private val fourthAnimator: ObjectAnimator,
        private val textView: TextView
) : Animator.AnimatorListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationRepeat(animator: Animator?) {
    }

    override fun onAnimationEnd(animator: Animator?) {
        if (PatchProxy.proxy(
                arrayOf(
                    animator
                ), this, changeQuickRedirect, false, 2824
            ).isSupported
        ) {
            return
        }
        // Zero alpha hides the text, and zero translation moves it back to its layout position.
        textView.alpha = 0F
        textView.translationY = 0F
    }

    override fun onAnimationCancel(animator: Animator?) {
        if (PatchProxy.proxy(
                arrayOf(
                    animator
                ), this, changeQuickRedirect, false, 2823
            ).isSupported
        ) {
            return
        }
        // A cancelled run is reset as well, so an interrupted animation does not leave the text
        // half faded or shifted.
        textView.alpha = 0F
        textView.translationY = 0F
    }

    override fun onAnimationStart(animator: Animator?) {
    }
}
