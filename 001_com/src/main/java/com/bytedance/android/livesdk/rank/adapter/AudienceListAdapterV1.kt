/*
 * Shows a short row of audience avatars in a RecyclerView, built from a list of DailyRankItem.
 * setItems trims the incoming list to a limit (two for an anchor in third-party mode, read from
 * the DataCenter, otherwise three), reverses it and copies it into the adapter's own list.
 * clearItems and removeItemById edit that same list, and every change ends with
 * notifyDataSetChanged. onBindViewHolder passes each item and the stored click listener to
 * AudienceViewHolderV1, which draws the avatar or a default picture. Most methods first call
 * PatchProxy and return at once when it reports isSupported.
 */
package com.bytedance.android.livesdk.rank.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.AccessibilityHelper
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ArrayList

/**
 * The constructor's dataCenter can be swapped later through setDataCenter, and setItems reads
 * whichever one is set at call time.
 */
class AudienceListAdapterV1(context: Context, dataCenter: DataCenter?) : AbsAudienceListAdapter<AudienceListAdapterV1.AudienceViewHolderV1>() {
    private var dataCenter: DataCenter? = null
    private val layoutInflater: LayoutInflater
    /**
     * The adapter's own copy, which holds at most three entries after setItems.
     */
    private var items: MutableList<DailyRankItem> = ArrayList()
    private var isAnchor = false
    private var onClickListener: View.OnClickListener? = null
    override fun clearItems() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37062).isSupported) return
        items.clear()
        notifyDataSetChanged()
    }

    override fun removeItemById(id: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 37061).isSupported) return
        run {
            // Scans from the end, so only the last item whose user has this id is removed, and the
            // scan then stops; items with a null user never match.
            var i = items.size - 1
            while (i >= 0) {
                val item = items[i]
                if (item.user != null && item.user!!.id == id) {
                    items.removeAt(i)
                    notifyDataSetChanged()
                    return
                }
                i--
            }
        }
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    override fun setDataCenter(dataCenter: DataCenter?) {
        this.dataCenter = dataCenter
    }

    override fun setItems(items: MutableList<DailyRankItem>?) {
        // A null list is ignored and the current items stay on screen.
        if (PatchProxy.proxy(arrayOf<Any?>(items), this, changeQuickRedirect, false, 37063).isSupported || items == null) return
        // Without a DataCenter both values are null, so the limit falls to three.
        val isAnchor = if (dataCenter != null) dataCenter!!.get("data_is_anchor", false) else null
        val liveMode = if (dataCenter != null) dataCenter!!["data_live_mode", LiveMode.VIDEO] else null
        // An anchor streaming in third-party mode shows one head fewer
        val outMaxNum: Int = if (isAnchor != null && isAnchor && liveMode == LiveMode.THIRD_PARTY) {
            2
        } else {
            3
        }
        // subList is a view of the caller's list, so the reverse below reorders the caller's list
        // too: with [A,B,C,D,E] and a limit of 3, _items becomes [C,B,A] and the caller's list
        // becomes [C,B,A,D,E].
        var _items = items
        if (items.size > outMaxNum) {
            _items = items.subList(0, outMaxNum)
        }
        _items.reverse()
        // Clearing first makes the new list replace the old one, and addAll copies the elements so
        // later edits to the caller's list leave this one alone.
        this.items.clear()
        if (!CollectionUtils.isEmpty(_items)) {
            this.items.addAll(_items)
        }
        notifyDataSetChanged()
    }

    override fun setAnchor(anchor: Boolean) {
        isAnchor = anchor
    }

    override fun setLoading(loading: Boolean) {}
    override fun getItemCount(): Int {
        val proxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37064)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return items.size
    }

    override fun onBindViewHolder(holder: AudienceViewHolderV1, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 37065).isSupported) return
        val audienceViewHolderV1 = holder
        // Position indexes the reversed list, so the first row shows the last of the kept entries.
        val item = items[position]
        audienceViewHolderV1.bindData(item, onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudienceViewHolderV1 {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 37066)
        if (proxyResult.isSupported) {
            return proxyResult.result as AudienceViewHolderV1
        }
        val convertView = layoutInflater.inflate(R.layout.ttlive_audience_list_item_v1, parent, false)
        return AudienceViewHolderV1(convertView)
    }

    class AudienceViewHolderV1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: HSImageView

        fun bindData(item: DailyRankItem?, onClickListener: View.OnClickListener?) {
            if (PatchProxy.proxy(arrayOf<Any?>(item, onClickListener), this, changeQuickRedirect, false, 37060).isSupported) return
            // A null item or user returns before any view is touched, so the row keeps whatever it
            // showed before.
            if (item == null) return
            if (item.user == null) return
            itemView.setOnClickListener(onClickListener)
            val user = item.user
            // Falls back to the default avatar when there is no thumbnail or it has no URLs.
            if (user!!.avatarThumb != null && !CollectionUtils.isEmpty(user.avatarThumb!!.urls)) {
                ImageLoader.loadImage(avatarView, user.avatarThumb, R.drawable.ttlive_default_avatar)
            } else {
                ImageLoader.loadPlaceholder(avatarView, R.drawable.ttlive_default_avatar)
            }
            // A null nickname gives an empty accessibility description.
            AccessibilityHelper.setAccessibilityDescription(avatarView, if (item.user != null) item.user!!.nickName ?: "" else "")
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            // The !! throws if the inflated layout has no view with id avatar.
            avatarView = itemView.findViewById<HSImageView>(R.id.avatar)!!
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.dataCenter = dataCenter
        // The inflater is built from the application context rather than from the given context
        // itself.
        layoutInflater = LayoutInflater.from(context.applicationContext)
    }
}
