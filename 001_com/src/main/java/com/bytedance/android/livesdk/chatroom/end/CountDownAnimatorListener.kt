/*
 * Drives the end-of-live title after a count-down animation. A normal end hides the title in the
 * animated view. A cancel shows the title at full opacity and hides the count-down text in the
 * widget's content view.
 */
package com.bytedance.android.livesdk.chatroom.end

import com.bytedance.android.livesdk.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CountDownAnimatorListener(private val animatedView: View, private val widget: LiveEndTitleWidget) : AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by onAnimationCancel so that the onAnimationEnd Android delivers right after a cancel
     * does not hide the title; cleared there so the next run ends normally.
     */
    private var canceled = false

    override fun onAnimationCancel(animation: Animator) {
        if (!PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 18744).isSupported) {
            canceled = true
            this.widget.contentView.findViewById<TextView>(R.id.live_end_title).visibility = View.VISIBLE
            this.widget.contentView.findViewById<TextView>(R.id.live_end_count_down).visibility = View.GONE
            this.widget.contentView.findViewById<TextView>(R.id.live_end_title).alpha = 1.0f
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 18745).isSupported) {
            if (canceled) {
                canceled = false
                return
            }
            this.animatedView.findViewById<TextView>(R.id.live_end_title).visibility = View.INVISIBLE
        }
    }
}
