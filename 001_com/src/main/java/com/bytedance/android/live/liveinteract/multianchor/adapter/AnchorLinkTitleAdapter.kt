/*
 * Binds the section-title row of a MultiType list. onCreateViewHolder inflates the title layout
 * into an AnchorLinkTitleViewHolder, and onBindViewHolder gives it a TitleItem's text. Either
 * method returns a patched result instead when PatchProxy, consulted through quickRedirect,
 * reports it as supported.
 */
package com.bytedance.android.live.liveinteract.multianchor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.liveinteract.multianchor.viewholder.AnchorLinkTitleViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

/**
 * 跨房连麦 title
 */
class AnchorLinkTitleAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    class TitleItem {
        var text: String? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, quickRedirect,
            false, 13228)
        return if (result.isSupported) {
            (result.result as AnchorLinkTitleViewHolder)
        } else AnchorLinkTitleViewHolder(
            inflater.inflate(R.layout.ttlive_item_anchor_link_title, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val titleViewHolder = holder as AnchorLinkTitleViewHolder
        // The holder and item casts come first, so a mismatched item throws ClassCastException
        // even if a patch exists.
        val titleItem = item as TitleItem
        if (PatchProxy.proxy(arrayOf<Any>(titleViewHolder, titleItem), this, quickRedirect,
                false, 13229).isSupported) {
            return
        }
        titleViewHolder.setData(titleItem.text)
    }

}
