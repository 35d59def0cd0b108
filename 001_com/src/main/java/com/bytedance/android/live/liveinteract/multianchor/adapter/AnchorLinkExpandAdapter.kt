/*
 * Binds the expand-more row of a MultiType list. onCreateViewHolder inflates the row and gives it
 * the shared listener, and onBindViewHolder copies an ExpandItem's title into the holder. Each
 * method first passes its arguments to PatchProxy with quickRedirect and its own id, and a
 * supported result replaces the usual body.
 */
package com.bytedance.android.live.liveinteract.multianchor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.liveinteract.multianchor.viewholder.AnchorLinkExpandViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

/**
 * 跨房连麦 展开更多
 */
class AnchorLinkExpandAdapter(
    val listener: AnchorLinkExpandViewHolder.ExpandListener
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Row model for this binder; title may stay null and reaches setData as is.
     */
    class ExpandItem {
        var title: String? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, quickRedirect,
            false, 13222)
        return if (result.isSupported) {
            (result.result as AnchorLinkExpandViewHolder)
        } else AnchorLinkExpandViewHolder(
            inflater.inflate(R.layout.ttlive_item_anchor_link_expand, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The casts run before the patch check, so an item that is not an ExpandItem throws
        // ClassCastException.
        val expandViewHolder = holder as AnchorLinkExpandViewHolder
        val expandItem = item as ExpandItem
        if (PatchProxy.proxy(arrayOf<Any>(expandViewHolder, expandItem), this, quickRedirect,
                false, 13223).isSupported) {
            return
        }
        expandViewHolder.setData(expandItem.title)
    }
}
