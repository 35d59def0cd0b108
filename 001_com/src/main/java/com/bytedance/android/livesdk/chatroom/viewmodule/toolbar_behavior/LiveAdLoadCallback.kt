/*
 * Receives the outcome of an ad config load and passes it to ToolbarLiveAdBehavior: success stores
 * the ad info and updates with its items, and failure updates with false.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import com.bytedance.android.livehostapi.business.depend.livead.AdInfo
import com.bytedance.android.livehostapi.business.depend.livead.CommerceConfigCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveAdLoadCallback(private val behavior: ToolbarLiveAdBehavior) : CommerceConfigCallback {
    override fun onAdLoaded(adInfo: AdInfo?) {
        if (PatchProxy.proxy(arrayOf(adInfo), this, changeQuickRedirect, false, 25811).isSupported) {
        }
        else {
            // The ad info is stored before updateAd runs, so the action click listener then treats
            // the ad as loaded; a null adInfo is stored as well.
            behavior.adInfo = adInfo
            // Falls back to an empty list when the ad info, its model or its items are missing
            val items = adInfo?.model?.items ?: emptyList()
            // Wrapping the items in a new ArrayList gives the behavior its own mutable copy.
            behavior.updateAd(true, ArrayList(items))
        }
    }

    override fun onAdLoadFailed(e: Throwable?) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 25810).isSupported) {
        }
        else {
            behavior.updateAd(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
