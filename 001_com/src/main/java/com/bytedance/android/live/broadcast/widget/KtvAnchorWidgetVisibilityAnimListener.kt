/*
 * Shows an ImageView while an Animation runs and hides it with GONE when the animation ends, by
 * acting as that animation's listener.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class KtvAnchorWidgetVisibilityAnimListener(
    private val view: ImageView,
    private val widget: KtvAnchorWidget,
    private val value: Int?
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        // Each callback is skipped entirely when PatchProxy handles it, which leaves visibility
        // unchanged.
        if (PatchProxy.proxy(arrayOf<Any?>( animation ), this, changeQuickRedirect, false, 4444).isSupported) {
            return
        }

        // GONE, unlike INVISIBLE, also removes the view from layout, so neighbouring views can
        // take its space.
        view.visibility = View.GONE
    }

    /**
     * Repeats leave visibility as onAnimationStart set it.
     */
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
        if (PatchProxy.proxy(arrayOf<Any?>( animation ), this, changeQuickRedirect, false, 4443).isSupported) {
            return
        }
        // Set at the start so the view shows even if an earlier run left it GONE.
        view.visibility = View.VISIBLE
    }

    companion object {
        @JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
