/*
 * Multitype binder that turns ToolbarItem.GameIcon entries into InteractGameIconViewHolder rows.
 * The click listener and InteractGameIconCallback passed to the constructor are handed to every
 * holder it creates, so all icons from one binder share the same handlers. Binding then passes
 * each GameIcon to the holder's bind.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractGameIconBinder(private val clickCallback: View.OnClickListener,
                             private val showCallback: InteractGameIconCallback
) : me.drakeet.multitype.ItemViewBinder<ToolbarItem.GameIcon, InteractGameIconViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InteractGameIconViewHolder {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 25134)
        if (result.isSupported) {
            return result.result as InteractGameIconViewHolder
        }
        val view = inflater.inflate(2131693621, parent, false)
        // The callbacks reach the holder when it is created, not when it is bound, so a reused
        // holder keeps the handlers of the binder that created it.
        return InteractGameIconViewHolder(view, clickCallback, showCallback)
    }

    override fun onBindViewHolder(holder: InteractGameIconViewHolder, item: ToolbarItem.GameIcon) {
        // The holder's bind runs only when the PatchProxy result is not isSupported.
        if (!PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 25135).isSupported) {
            (holder).bind(item)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
