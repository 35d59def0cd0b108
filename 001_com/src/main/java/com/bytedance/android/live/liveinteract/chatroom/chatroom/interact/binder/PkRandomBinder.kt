/*
 * Builds the random-match entry row. onCreateViewHolder inflates the row and wires it to the
 * OnRandomActionListener given at construction, and onBindViewHolder passes the data's
 * autoMatchBanner and tip into the holder. The listener is fixed for each binder, so every holder
 * it creates reports its actions to that same listener. Both overrides first route the call
 * through the Robust PatchProxy and return early when a patch supports it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PkRandomViewHolder
import me.drakeet.multitype.ItemViewBinder

class PkRandomBinder(val listener: PkRandomViewHolder.OnRandomActionListener) :
    ItemViewBinder<PkRandomViewHolder.PkRandomData, PkRandomViewHolder>() {
    companion object {
        @JvmField
        var changeRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    public override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): PkRandomViewHolder {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        val localIPatchRedictor: com.meituan.robust.PatchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any>(
                inflater, parent
            ), this, localChangeRedirect, false, 12564
        )
        if (localIPatchRedictor.isSupported) {
            return localIPatchRedictor.result as PkRandomViewHolder
        }
        // attachToRoot is false because the list attaches the row when it lays it out.
        val view: View = inflater.inflate(
            2131693351, parent, false
        )
        return PkRandomViewHolder(view, listener)
    }

    public override fun onBindViewHolder(
        holder: PkRandomViewHolder,
        item: PkRandomViewHolder.PkRandomData
    ) {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(
                    holder, item
                ), this, localChangeRedirect, false, 12563
            ).isSupported
        ) {
            return
        }
        // Only autoMatchBanner and tip are read from PkRandomData here, and this binder forwards
        // nothing else.
        holder.bind(item.autoMatchBanner, item.tip)
    }
}
