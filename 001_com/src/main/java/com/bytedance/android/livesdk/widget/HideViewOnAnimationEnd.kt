/*
 * Animator listener that hides the given lyrics view with View.GONE once an animation ends, so the
 * view takes no space in layout. Android also calls onAnimationEnd after a cancel, so a cancelled
 * animation hides the view too.
 */
package com.bytedance.android.livesdk.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.lyrics.view.KtvAudienceLyricsDisplayView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideViewOnAnimationEnd(private val view: KtvAudienceLyricsDisplayView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 39582).isSupported) {
            return
        }
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
