/*
 * Renders section title rows in the PK lists. onCreateViewHolder inflates a PKTitleViewHolder, and
 * onBindViewHolder writes Item.title and then Item.style into it. Each override first routes the
 * call through the Robust PatchProxy and returns early when a patch supports it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKTitleViewHolder
import me.drakeet.multitype.ItemViewBinder

class PKTitleBinder : ItemViewBinder<PKTitleBinder.Item, PKTitleViewHolder>() {
    companion object {
        @JvmField
        var changeRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    public override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): PKTitleViewHolder {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        val localIPatchRedictor: com.meituan.robust.PatchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any>(
                inflater, parent
            ), this, localChangeRedirect, false, 12558
        )
        if (localIPatchRedictor.isSupported) {
            return localIPatchRedictor.result as PKTitleViewHolder
        }
        return PKTitleViewHolder(
            inflater.inflate(
                2131693315, parent, false
            )
        )
    }

    public override fun onBindViewHolder(
        holder: PKTitleViewHolder, item: Item
    ) {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(
                    holder, item
                ), this, localChangeRedirect, false, 12559
            ).isSupported
        ) {
            return
        }
        holder.bind(item.title)
        // applyStyle runs on every bind, not only when the style differs from the default, so a
        // reused holder always receives this item's style.
        holder.applyStyle(item.style)
    }

    class Item {
        var title: String? = null
        /**
         * Defaults to 2 when the caller leaves style unset, and that value goes straight to
         * applyStyle.
         */
        var style = 2
    }
}
