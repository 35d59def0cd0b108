/*
 * Links a hide animation to a view held by GiftTrayWidget. The view is made visible when the
 * animation starts, so it can be seen while it animates. It is set gone when the animation ends,
 * and the widget's hideAnimator reference is then cleared. Each callback returns early when
 * PatchProxy reports the call as supported.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class HideAnimatorListener internal constructor(private val widget: GiftTrayWidget, private val view: View) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animator), this, redirect, false, 31114
            ).isSupported
        ) {
            return
        }
        view.setVisibilityGone()
        // Nulls the widget's reference once the animation has finished.
        widget.hideAnimator = null
    }

    override fun onAnimationStart(animator: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animator), this, redirect, false, 31113
            ).isSupported
        ) {
            return
        }
        view.setVisibilityVisible()
    }

    companion object {
        private var redirect: ChangeQuickRedirect? = null
    }
}
