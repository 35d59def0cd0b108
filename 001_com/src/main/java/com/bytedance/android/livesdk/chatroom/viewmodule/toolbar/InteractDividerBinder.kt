/*
 * Multitype list binder that renders each InteractDividerItem as an inflated divider row.
 * onCreateViewHolder builds the view and wraps it in an InteractDividerViewHolder, and
 * onBindViewHolder passes the item to the holder's bind. InteractDividerItem carries no data, so
 * every divider is bound from an identical, empty item.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractDividerBinder : me.drakeet.multitype.ItemViewBinder<InteractDividerBinder.InteractDividerItem, InteractDividerViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): InteractDividerViewHolder {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 25132)
        if (result.isSupported) {
            return result.result as InteractDividerViewHolder
        }
        // Passing false for attachToRoot leaves attaching the view to the list; parent only
        // supplies the layout params.
        val divider = inflater.inflate(2131693262, parent, false)
        return InteractDividerViewHolder(divider)
    }

    override fun onBindViewHolder(holder: InteractDividerViewHolder, item: InteractDividerItem) {
        if (!PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 25131).isSupported) {
            (holder).bind(item)
        }
    }

    class InteractDividerItem

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
