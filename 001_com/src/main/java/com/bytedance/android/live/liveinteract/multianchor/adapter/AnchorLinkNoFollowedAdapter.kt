/*
 * Binds a text-only row of a MultiType list, using the no-followed layout. onCreateViewHolder
 * inflates ttlive_item_anchor_link_user_nofollowed into an AnchorLinkNoFollowedViewHolder, and
 * onBindViewHolder hands it a NoFollowedItem's text. A supported PatchProxy result, looked up
 * through quickRedirect, stands in for either method's body.
 */
package com.bytedance.android.live.liveinteract.multianchor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.liveinteract.multianchor.viewholder.AnchorLinkNoFollowedViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

/**
 * 跨房连麦 无关注主播
 */
class AnchorLinkNoFollowedAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Row model; text is nullable and is passed on to setData without a default.
     */
    class NoFollowedItem {
        var text: String? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, quickRedirect,
            false, 13227)
        return if (result.isSupported) {
            (result.result as AnchorLinkNoFollowedViewHolder)
        } else AnchorLinkNoFollowedViewHolder(
            inflater.inflate(R.layout.ttlive_item_anchor_link_user_nofollowed, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val noFollowedViewHolder = holder as AnchorLinkNoFollowedViewHolder
        val noFollowedItem = item as NoFollowedItem
        // The id given to PatchProxy is what a patch matches on. Here bind uses 13226 and create
        // uses 13227, so the two must not be swapped.
        if (PatchProxy.proxy(arrayOf<Any>(noFollowedViewHolder, noFollowedItem), this, quickRedirect,
                false, 13226).isSupported) {
            return
        }
        noFollowedViewHolder.setData(noFollowedItem.text)
    }
}
