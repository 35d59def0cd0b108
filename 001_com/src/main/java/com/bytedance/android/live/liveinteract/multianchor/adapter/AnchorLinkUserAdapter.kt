/*
 * Binds the user rows of a MultiType list. onCreateViewHolder builds an AnchorLinkUserViewHolder
 * from the inflated row, the contract listener and the DataCenter, and onBindViewHolder hands it a
 * UserItem's room, room map and position. Before either body runs, PatchProxy is asked through
 * quickRedirect with the method's arguments and id, and a supported result is returned instead.
 * dataCenter is a var and is read only at holder creation, so a replacement reaches only holders
 * created afterwards.
 */
package com.bytedance.android.live.liveinteract.multianchor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkUserListContract
import com.bytedance.android.live.liveinteract.multianchor.viewholder.AnchorLinkUserViewHolder
import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder
import java.util.HashMap

/**
 * 跨房连麦 用户展示
 */
class AnchorLinkUserAdapter(
    private val listener: AnchorLinkUserListContract.Listener,
    var dataCenter: DataCenter
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Row model; room and roomMap may be null and position defaults to 0, and all three are passed
     * to setData unchanged.
     */
    class UserItem {
        var room: Room? = null
        var roomMap: HashMap<Long, LinkUserItem>? = null
        var position = 0
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, quickRedirect,
            false, 13232)
        return if (result.isSupported) {
            (result.result as AnchorLinkUserViewHolder)
        } else AnchorLinkUserViewHolder(
            inflater.inflate(R.layout.ttlive_item_anchor_link_user, parent, false), listener, dataCenter
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val userViewHolder = holder as AnchorLinkUserViewHolder
        // Because the cast comes before the patch check, an item that is not a UserItem fails with
        // ClassCastException.
        val userItem = item as UserItem
        if (PatchProxy.proxy(arrayOf<Any>(userViewHolder, userItem), this, quickRedirect,
                false, 13231).isSupported) {
            return
        }
        userViewHolder.setData(userItem.room, userItem.roomMap, userItem.position)
    }
}
