/*
 * Binds list items that carry one optional line of text to PKNoMutualFollowedViewHolder for a
 * multitype list adapter. The adapter calls onCreateViewHolder to inflate a new row and
 * onBindViewHolder to pass Item.text into it. Each method first offers the call to the Robust
 * PatchProxy, and returns the patch result instead of running its own body when the patch supports
 * the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKNoMutualFollowedViewHolder
import me.drakeet.multitype.ItemViewBinder

class PKNoMutualFollowedBinder : ItemViewBinder<PKNoMutualFollowedBinder.Item, PKNoMutualFollowedViewHolder>() {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class, so all instances share it.
     */
    companion object {
        @JvmField
        var changeRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    public override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): PKNoMutualFollowedViewHolder {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        val localIPatchRedictor: com.meituan.robust.PatchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any>(
                inflater, parent
            ), this, localChangeRedirect, false, 12551
        )
        if (localIPatchRedictor.isSupported) {
            return localIPatchRedictor.result as PKNoMutualFollowedViewHolder
        }
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        return PKNoMutualFollowedViewHolder(
            inflater.inflate(
                2131693314, parent, false
            )
        )
    }

    public override fun onBindViewHolder(
        holder: PKNoMutualFollowedViewHolder, item: Item
    ) {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(
                    holder, item
                ), this, localChangeRedirect, false, 12552
            ).isSupported
        ) {
            return
        }
        // text may be null and is passed to the holder unchanged.
        holder.bind(item.text)
    }

    class Item {
        var text: String? = null
    }
}
