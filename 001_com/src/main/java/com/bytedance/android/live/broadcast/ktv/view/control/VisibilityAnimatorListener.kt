/*
 * Drives the visibility of the widget's animatedView around an animation. When visible is true,
 * the view is shown at the start. When it is false, it is set INVISIBLE only once the animation
 * ends, so a fade-out stays on screen until it finishes.
 */
package com.bytedance.android.live.broadcast.ktv.view.control

import android.animation.Animator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibilityAnimatorListener(val widget: KtvMusicControllerWidget, val visible: Boolean) :
    Animator.AnimatorListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf(
                    animation
                ), this, changeQuickRedirect, false, 2804
            ).isSupported
        ) {
            return
        }
        // A cancelled animator also calls onAnimationEnd on Android, so a hide that is cut short
        // still leaves the view INVISIBLE.
        if (!visible) {
            widget.animatedView.apply {
                visibility = View.INVISIBLE
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        if (PatchProxy.proxy(
                arrayOf(
                    animation
                ), this, changeQuickRedirect, false, 2803
            ).isSupported
        ) {
            return
        }
        // Showing the view before the first frame means an animation in starts from the visible
        // state.
        if (visible) {
            widget.animatedView.apply {
                visibility = View.VISIBLE
            }
        }
    }
}
