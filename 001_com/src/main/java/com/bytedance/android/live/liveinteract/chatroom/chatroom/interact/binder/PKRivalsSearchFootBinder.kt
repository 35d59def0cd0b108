/*
 * Supplies the footer row of the rival search list. It inflates PKRivalsSearchFootViewHolder and
 * passes Item.type to it on bind. Both overrides first let the Robust PatchProxy take over the
 * call, and return early when a patch supports it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKRivalsSearchFootViewHolder
import me.drakeet.multitype.ItemViewBinder

class PKRivalsSearchFootBinder : ItemViewBinder<PKRivalsSearchFootBinder.Item, PKRivalsSearchFootViewHolder>() {
    companion object {
        @JvmField
        var changeRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    public override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): PKRivalsSearchFootViewHolder {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        val localIPatchRedictor: com.meituan.robust.PatchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any>(
                inflater, parent
            ), this, localChangeRedirect, false, 12554
        )
        if (localIPatchRedictor.isSupported) {
            return localIPatchRedictor.result as PKRivalsSearchFootViewHolder
        }
        // attachToRoot is false because the list attaches the inflated row itself.
        return PKRivalsSearchFootViewHolder(
            inflater.inflate(
                2131693354, parent, false
            )
        )
    }

    public override fun onBindViewHolder(
        holder: PKRivalsSearchFootViewHolder, item: Item
    ) {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(
                    holder, item
                ), this, localChangeRedirect, false, 12553
            ).isSupported
        ) {
            return
        }
        // type defaults to 0, so a footer Item that is never configured binds with 0.
        holder.bind(item.type)
    }

    class Item {
        var type = 0
    }
}
