/*
 * When the result animation starts, it makes the widget's title text and end layout visible; the
 * end of the animation does nothing.
 */
package com.bytedance.android.livesdk.drawsomething

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowResultAnimatorListener(
        private val widget: LiveGuessDrawPlayWidget
): AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animator?) {
        // When the redirect handles the call, neither view is shown here.
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, patchRedirect, false, 27236).isSupported) return
        UIUtils.setViewVisibility(widget.mTitleText, View.VISIBLE)
        UIUtils.setViewVisibility(widget.mEndLayout, View.VISIBLE)
    }

    /**
     * Overrides the adapter's end callback with an empty body, so no view is hidden here.
     */
    override fun onAnimationEnd(animation: Animator?) {
    }

}
