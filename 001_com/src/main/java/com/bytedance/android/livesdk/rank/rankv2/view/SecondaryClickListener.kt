/*
 * Forwards a click to the anchor listener's onSecondaryClick with the captured DailyRankItem. It
 * does nothing when the listener is null or when a patch handles the call.
 */
package com.bytedance.android.livesdk.rank.rankv2.view

import android.view.View

import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecondaryClickListener(private val anchorListener: TopRankV2ListAnchorView.AnchorListener?,
                             private val item: DailyRankItem) : View.OnClickListener {
    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirect, false, 37382).isSupported) {
            return
        }
        // Each instance always passes the item it was built with, so a rebound row needs a new
        // listener.
        anchorListener?.onSecondaryClick(v, item)
    }
}
