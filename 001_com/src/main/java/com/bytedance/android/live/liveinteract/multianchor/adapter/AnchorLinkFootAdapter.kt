/*
 * Binds the footer row of a MultiType list. onCreateViewHolder inflates the foot layout into an
 * AnchorLinkFootViewHolder, and onBindViewHolder passes a FootItem's text to it. Both methods ask
 * PatchProxy first, using quickRedirect and a per-method id, and return the patched result early
 * when it is supported.
 */
package com.bytedance.android.live.liveinteract.multianchor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.liveinteract.multianchor.viewholder.AnchorLinkFootViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

/**
 * 跨房连麦foot
 */
class AnchorLinkFootAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {


    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    class FootItem {
        var text: String? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, quickRedirect,
            false, 13224)
        // Inflating with parent but with attachToRoot false gives the row its layout params and
        // leaves attaching it to RecyclerView.
        return if (result.isSupported) {
            (result.result as AnchorLinkFootViewHolder)
        } else AnchorLinkFootViewHolder(
            inflater.inflate(R.layout.ttlive_item_anchor_link_foot, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val updateViewHolder = holder as AnchorLinkFootViewHolder
        // An item that is not a FootItem fails here, before PatchProxy is asked.
        val updateItem = item as FootItem
        if (PatchProxy.proxy(arrayOf<Any>(updateViewHolder, updateItem), this, quickRedirect,
                false, 13225).isSupported) {
            return
        }
        updateViewHolder.setData(updateItem.text)
    }
}
