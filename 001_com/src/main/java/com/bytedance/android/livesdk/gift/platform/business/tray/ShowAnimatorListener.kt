/*
 * Links a show animation to a view held by GiftTrayWidget. On start the view is made fully
 * transparent and visible. On end its alpha is set back to 1 and the widget's showAnimator
 * reference is cleared. Both callbacks return early when PatchProxy reports the call as supported.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ShowAnimatorListener internal constructor(private val widget: GiftTrayWidget, private val view: View) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animator), this, redirect, false, 31116
            ).isSupported
        ) {
            return
        }
        // Setting alpha to 1 leaves the view opaque even when the animation stops short, for
        // example when it is cancelled.
        view.alpha = 1.0f
        widget.showAnimator = null
    }

    override fun onAnimationStart(animator: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animator), this, redirect, false, 31115
            ).isSupported
        ) {
            return
        }
        // Alpha is set to 0 before the view is made visible, so the view does not appear at its
        // old alpha before the animation runs.
        view.alpha = 0.0f
        view.setVisibilityVisible()
    }

    companion object {
        private var redirect: ChangeQuickRedirect? = null
    }
}
