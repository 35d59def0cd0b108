/*
 * Adapts a list of link-mic guests into a grid of windows, where each slot is either an empty
 * placeholder or a guest tile. getItemViewType picks type 0 for slots whose linkId is empty or "0"
 * and type 1 otherwise. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder routes to the setPosTag overload for that holder's class. Each method first
 * calls PatchProxy; when it reports the call as supported, the method returns that result, or
 * returns early, instead of running its own body.
 */
package com.bytedance.android.livesdk.feed.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.utils.BlurPostprocessor
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedVideoTalkRoomWindowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with six default LinkMicUser entries from init, so the window count begins at six.
     * Assigning a new list changes getItemCount to its size, and the setter itself does not notify
     * the adapter of the change.
     */
    var guestList: ArrayList<LinkMicUser> = ArrayList(6)
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 27669).isSupported) {
                return
            }
            field = value
        }

    init {
        //最多六个空位，保证窗口个数不变
        for (i in 0..5) {
            guestList.add(LinkMicUser())
        }
    }


    override fun getItemCount(): Int {
        var result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 27668)
        if (result.isSupported) {
            return result.result as Int
        }
        return guestList.size
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 27666)
        if (result.isSupported) {
            return result.result as Int
        }
        // For example, a linkId of "" or "0" gives 0, the empty stub, and "42" gives 1, the guest
        // tile. A null linkId also gives 0, because TextUtils.isEmpty treats null as empty.
        return when {
            !TextUtils.isEmpty(guestList[position].linkId) -> {
                if (TextUtils.equals(guestList[position].linkId, "0")) {
                    0
                } else {
                    1
                }
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 27665).isSupported) {
            return
        }
        // Dispatch goes by holder class, which onCreateViewHolder chose from the view type; any
        // other holder class is left unbound.
        if (holder is EmptyStubViewHolder) {
            setPosTag(position, holder)
            return
        }

        if (holder is BaseAudioGuestViewHolder) {
            setPosTag(position, holder)
            return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 27667)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // Every view type other than 0 gets the guest layout and holder, not only type 1.
        return when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(2131693293, parent, false)
                EmptyStubViewHolder(view)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(2131693294, parent, false)
                BaseAudioGuestViewHolder(view)
            }
        }
    }

    private fun setPosTag(position: Int, holder: EmptyStubViewHolder) {
        // This patch check is keyed to the holder and its class's redirect, not to the adapter's.
        val patch = PatchProxy.proxy(arrayOf(position), holder, EmptyStubViewHolder.changeQuickRedirect, false, 27664)
        if (patch.isSupported) {
            return
        }
        // Records which slot this stub shows and makes the tips text visible on every bind.
        holder.boundPosition = position
        holder.tipsView.text = ResourceUtils.getAppString(2131572537)
        UIUtils.setViewVisibility(holder.tipsView, View.VISIBLE)
    }

    private fun setPosTag(position: Int, holder: BaseAudioGuestViewHolder) {
        // The guest is read before the patch check so it can be passed to it; position must lie
        // within guestList.
        var linkMicUser = guestList[position]
        var patch = PatchProxy.proxy(arrayOf(linkMicUser, position), holder, BaseAudioGuestViewHolder.changeQuickRedirect, false, 27663)
        if (patch.isSupported) {
            return
        }
        holder.guestInfo = linkMicUser
        // user is used without a null check, so a guest bound here must carry a user.
        val user = linkMicUser.user
        ImageLoader.loadImage(holder.avatarView, user.avatarMedium)
        holder.nameView.text = LinkMicUser.abbreviateName(user.nickName)
        // The same medium avatar is loaded twice: plain into the avatar view, and through
        // BlurPostprocessor(8) into the background view.
        ImageLoader.loadImage(holder.backgroundView, user.avatarMedium, BlurPostprocessor(8))
        //静音了
        if (linkMicUser.silenceStatus != 0) {
            holder.silenceBackgroundView.visibility = View.VISIBLE
            holder.silenceIconView.visibility = View.VISIBLE
        } else {
            holder.silenceBackgroundView.visibility = View.GONE
            holder.silenceIconView.visibility = View.GONE
        }
    }

    class BaseAudioGuestViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField internal val backgroundView: HSImageView = itemView.findViewById(2131168768)
        @JvmField internal val avatarView: HSImageView = itemView.findViewById(2131168765)
        @JvmField internal val nameView: TextView = itemView.findViewById(2131168772)
        @JvmField internal val silenceBackgroundView: View = itemView.findViewById(2131168773)
        @JvmField internal val silenceIconView: View = itemView.findViewById(2131168774)
        /**
         * Set on every bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var guestInfo: LinkMicUser

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    class EmptyStubViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField internal val tipsView: TextView = itemView.findViewById(2131176213)
        /**
         * Slot index last bound to this stub; it is 0 until the first bind.
         */
        @JvmField internal var boundPosition: Int = 0

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
