/*
 * Drives the visibility of the widget's secondaryAnimatedView around an animation. When visible is
 * true, the view is shown as the animation starts, so a fade-in is seen from its first frame. When
 * it is false, the view stays visible until the animation ends and only then becomes INVISIBLE,
 * which keeps its layout space.
 */
package com.bytedance.android.live.broadcast.ktv.view.control

import android.animation.Animator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecondaryVisibilityAnimatorListener(val widget: KtvMusicControllerWidget, val visible: Boolean) :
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
                ), this, changeQuickRedirect, false, 2806
            ).isSupported
        ) {
            return
        }
        // On Android, a cancelled animator also calls onAnimationEnd, so an interrupted hide still
        // ends up INVISIBLE even though onAnimationCancel is empty.
        if (!visible) {
            widget.secondaryAnimatedView.apply {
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
                ), this, changeQuickRedirect, false, 2805
            ).isSupported
        ) {
            return
        }
        
        // Showing the view here, rather than at the end, stops it from staying hidden while it
        // animates in.
        if (visible) {
            widget.secondaryAnimatedView.apply {
                visibility = View.VISIBLE
            }
        }
    }
}
