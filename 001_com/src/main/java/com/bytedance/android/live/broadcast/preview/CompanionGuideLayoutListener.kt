/*
 * One-shot pre-draw hook for the start-live fragment's companion guide. On the first pre-draw it
 * unregisters itself. Then, if the guide, the close container and the live-type selector all exist
 * and the guide is not hidden, it clamps the guide's top to the close container's top and its
 * bottom to 30dp above the selector, and cancels that frame.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.R

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import com.bytedance.android.live.broadcast.channel.BeautyConfig
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CompanionGuideLayoutListener(private val fragment: StartLiveFragment) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3486)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Removing the listener first means the body runs at most once per registration, even on
        // the early return; the isAlive check avoids calling remove on a dead observer, which
        // throws.
        val viewTreeObserver = (fragment.findCachedViewById(R.id.companion_guide) as ScrollView?)?.viewTreeObserver
        if (viewTreeObserver?.isAlive == true) {
            viewTreeObserver.removeOnPreDrawListener(this)
        }

        if ((fragment.findCachedViewById(R.id.companion_guide) as ScrollView?) == null
                || (fragment.findCachedViewById(R.id.close_widget_container_companion) as FrameLayout?) == null
                || (fragment.findCachedViewById(R.id.select_live_type_container_companion) as FrameLayout?) == null
                || BeautyConfig.isCompanionGuideHidden()) {
            // Returning true lets the frame draw unchanged when a view is missing or the guide is
            // hidden.
            return true
        }

        //Find the appropriate display location of the scroll view
        if ((fragment.findCachedViewById(R.id.companion_guide) as ScrollView).top <=
                (fragment.findCachedViewById(R.id.close_widget_container_companion) as FrameLayout).top) {
            (fragment.findCachedViewById(R.id.companion_guide) as ScrollView)
                    .top = (fragment.findCachedViewById(R.id.close_widget_container_companion) as FrameLayout).top
        }

        // Example at density 3: a selector bottom of 1800px gives a limit of 1800 - 90 = 1710, so
        // a guide bottom of 1750 is pulled up to 1710.
        if ((fragment.findCachedViewById(R.id.companion_guide) as ScrollView).bottom.toFloat() >=
                (fragment.findCachedViewById(R.id.select_live_type_container_companion) as FrameLayout)
                        .bottom - UIUtils.dip2Px(fragment.context, 30f)) {
            //keep 30dp above the live type selector
            (fragment.findCachedViewById(R.id.companion_guide) as ScrollView)
                    .bottom = (fragment.findCachedViewById(R.id.select_live_type_container_companion) as FrameLayout)
                    .bottom - UIUtils.dip2Px(fragment.context, 30f).toInt()
        }
        // Returning false cancels the current drawing pass, per the OnPreDrawListener contract.
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
