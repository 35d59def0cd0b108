/*
 * Shows the seats of a video talk room in a RecyclerView, one card per LinkMicUser in guestList.
 * getItemViewType picks an empty-seat card or a guest card from the user's link id, and
 * onCreateViewHolder builds that card with every child view sized from
 * VideoTalkRoomWindowManager.preferHeight. onBindViewHolder sets the row height again on each bind
 * and then calls the holder's bindData. Partial updates come in two ways: updateFanTicket changes
 * the list and rebinds every row, and a Bundle payload changes only the fan ticket or silence
 * state of one guest card. Clicks and emoji events on the cards go to the GuestActionListener.
 */
package com.bytedance.android.live.liveinteract.videotalk.adapter

import com.bytedance.android.livesdk.R
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.DynamicEmojiView
import com.bytedance.android.live.liveinteract.videotalk.ui.VideoTalkRoomWindowManager
import com.bytedance.android.live.liveinteract.widget.DynamicEmojiView2.EmojiAnimationListener
import com.bytedance.android.live.ui.LinkGuestSendGiftView
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.message.model.EmojiMessage
import com.bytedance.android.livesdk.utils.BlurPostprocessor
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * isHostRoom only chooses which empty-seat text EmptyStubViewHolder shows. Each card reports its
 * actions through callback.
 */
class VideoTalkRoomWindowAdapter(
    mGuestList: List<LinkMicUser>,
    val callback: GuestActionListener,
    val isHostRoom: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both getItemCount and binding read this list, so after it is replaced the adapter must be
     * notified before the RecyclerView asks for positions again.
     */
    var guestList: List<LinkMicUser> = mGuestList
    var pendingGuests: List<LinkMicUser>? = null

    /**
     * Makes the given view VISIBLE once an animation ends, so the view shows up only after the
     * animation has finished playing. A null view is ignored.
     */
    class ShowOnAnimationEnd(private val view: View?) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            view?.visibility = View.VISIBLE
        }
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Sets the given view to GONE when an animation ends, so the view still takes up layout space
     * while it fades out. A null view is ignored.
     */
    class HideOnAnimationEnd(private val view: View?) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            view?.visibility = View.GONE
        }
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Changes every entry whose user id matches and whose link id is neither empty nor "0", which
     * are exactly the rows that getItemViewType shows as guest cards. Empty seats keep their
     * value. If the id appears twice, both entries change. The list is rebound in full even when
     * nothing matched.
     */
    fun updateFanTicket(userId: Long, fanTicket: Long) {
        val size = guestList.size
        for (i in 0 until size) {
            val info = guestList.get(i)
            if(!TextUtils.isEmpty(info.getLinkId())
                && !TextUtils.equals(info.getLinkId(), "0")
                && info.getUser() != null
                && info.getUser().getId() == userId
            ) {
                guestList.get(i).fanTicket = fanTicket
            }
        }
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return guestList.size
    }

    /**
     * Returns 0 for an empty link id or the link id "0" and returns 1 for any other link id. For
     * example, "0" gives an empty seat and "123" gives a guest card. onCreateViewHolder treats
     * every value other than 0 as a guest card.
     */
    override fun getItemViewType(position: Int): Int {
        val linkId = guestList.get(position).getLinkId()
        return if (!TextUtils.isEmpty(linkId)) {
            if (TextUtils.equals(linkId, "0")) {
                0
            } else {
                1
            }
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The height is set on every bind because views are recycled. A view last bound at
        // position 5 would otherwise keep its extra 4 pixels at a new position. Example: with a
        // preferHeight of 100, each row is dp2px(103).
        holder.itemView.layoutParams.height = ResourceUtils.dp2px(
            (VideoTalkRoomWindowManager.preferHeight + 3).toFloat()
        )
        // the sixth seat is a few pixels taller
        if (position == 5) {
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // The 4 is added after the dp conversion, so these are raw pixels, not dp.
            params.height += 4
            holder.itemView.layoutParams = params
        }

        when(holder) {
            is EmptyStubViewHolder -> holder.bindData(position)
            is BaseAudioGuestViewHolder -> holder.bindData(guestList.get(position), position)
        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Without payloads, a full bind happens. An empty-seat card has no partial state, so a
        // payload sent to one also causes a full bind.
        if (Lists.isEmpty(payloads) || holder is EmptyStubViewHolder) {
            onBindViewHolder(holder, position)
        } else {
            when (holder) {
                is BaseAudioGuestViewHolder -> {
                    // only the first payload bundle is applied
                    val bundle = payloads[0] as Bundle
                    val keySet = bundle.keySet()
                    // Each key found in the bundle is applied, so one payload can update both the
                    // fan ticket and the silence state. Any other key is ignored.
                    for (key in keySet) {
                        when (key) {
                            "fan_ticket" -> {
                                val fanTicket = bundle.getLong("fan_ticket")
                                holder.updateFanTicket(fanTicket)
                            }
                            "silence_status" -> {
                                val silenceStatus = bundle.getInt("silence_status")
                                holder.setSilenceStatus(silenceStatus)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                val inflate = LayoutInflater.from(group.context).inflate(
                    R.layout.ttlive_item_video_talk_empty_stub,
                    group,
                    false
                )
                // Sizes are rounded down to whole dp before conversion. Example: a preferHeight of
                // 100 gives 39 dp for the avatar and a text size of 13, which setTextSize takes as
                // sp.
                inflate.findViewById<ImageView>(R.id.guest_avatar_empty)
                    .layoutParams
                    .height = ResourceUtils.dp2px(
                    (VideoTalkRoomWindowManager.preferHeight * 0.39).toInt().toFloat()
                )
                inflate.findViewById<ImageView>(R.id.guest_avatar_empty)
                    .layoutParams
                    .width = ResourceUtils.dp2px(
                    (VideoTalkRoomWindowManager.preferHeight * 0.39).toInt().toFloat()
                )
                inflate.findViewById<TextView>(R.id.tv_empty_tips)
                    .setTextSize(
                        (VideoTalkRoomWindowManager.preferHeight * 0.13).toFloat()
                    )
                EmptyStubViewHolder(inflate)
            }

            else -> {
                val inflate = LayoutInflater.from(group.context).inflate(
                    R.layout.ttlive_item_video_talk_guest_stub,
                    group,
                    false
                )
                // The guest card is preferHeight + 3 tall and getPrefferWidth wide.
                // onBindViewHolder sets the height again on every bind anyway.
                inflate.layoutParams
                    .height = ResourceUtils.dp2px(
                    (VideoTalkRoomWindowManager.preferHeight + 3).toFloat()
                )
                inflate.layoutParams
                    .width = ResourceUtils.dp2px(
                    VideoTalkRoomWindowManager.getPrefferWidth().toFloat()
                )

                inflate.findViewById<TextView>(R.id.guest_name)
                    .setTextSize(
                        (VideoTalkRoomWindowManager.preferHeight * 0.13).toFloat()
                    )
                // With a preferHeight of 100, the avatar container is 52 dp square. The emoji view
                // below it is 60 dp square, so the emoji can extend past the avatar.
                inflate.findViewById<FrameLayout>(R.id.guest_container)
                    .layoutParams
                    .height = ResourceUtils.dp2px(
                    (VideoTalkRoomWindowManager.preferHeight * 0.52).toInt().toFloat()
                )
                inflate.findViewById<FrameLayout>(R.id.guest_container)
                    .layoutParams
                    .width = ResourceUtils.dp2px(
                    (VideoTalkRoomWindowManager.preferHeight * 0.52).toInt().toFloat()
                )
                inflate.findViewById<FrameLayout>(R.id.dynamic_emoji_view)
                    .layoutParams
                    .height = ResourceUtils.dp2px(
                    (VideoTalkRoomWindowManager.preferHeight * 0.60).toInt().toFloat()
                )
                inflate.findViewById<FrameLayout>(R.id.dynamic_emoji_view)
                    .layoutParams
                    .width = ResourceUtils.dp2px(
                    (VideoTalkRoomWindowManager.preferHeight * 0.60).toInt().toFloat()
                )
                BaseAudioGuestViewHolder(inflate)
            }
        }
    }

    inner class EmptyStubViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holds the position from the last bindData call. The click listener reads it only when
         * the card is tapped, so a recycled card reports its current seat. Before the first bind
         * it is 0.
         */
        var guestIndex = 0
        private val tipsView: TextView = itemView.findViewById(R.id.tv_empty_tips)

        init {
            itemView.setOnClickListener {
                callback.onEmptySeatClick(guestIndex)
            }
        }

        /**
         * Both branches make the tip visible. The only difference is the text: the host sees one
         * string and a guest sees another.
         */
        fun bindData(index:Int) {
            guestIndex = index
            if(isHostRoom) {
                tipsView.text = ResourceUtils.getAppString(
                    R.string.ttlive_video_talk_seat_empty_status_text
                )
                UIUtils.setViewVisibility(tipsView, View.VISIBLE)
            } else {
                tipsView.text = ResourceUtils.getAppString(
                    R.string.ttlive_video_talk_seat_empty_guest_status_text
                )
                UIUtils.setViewVisibility(tipsView, View.VISIBLE)
            }
        }
    }

    inner class BaseAudioGuestViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The click listeners read this only when tapped, so they always pass the guest from the
         * last bind. Before any bind, they pass null.
         */
        var guest: LinkMicUser? = null

        val avatarView: ImageView = itemView.findViewById(R.id.guest_avatar)

        val bgView: HSImageView = itemView.findViewById(R.id.guest_bg)
        val nameView: TextView = itemView.findViewById(R.id.guest_name)
        private val silenceBgView: View = itemView.findViewById(R.id.guest_silence_bg)

        val radioEffectContainer: FrameLayout = itemView.findViewById(R.id.radio_effect_container)
        private val radioEffectView: HSImageView = itemView.findViewById(R.id.radio_effect)

        /**
         * Nullable, so every call on it uses ?. and a card without the gift icon still binds.
         */
        val sendGiftView: LinkGuestSendGiftView? = itemView.findViewById(R.id.small_send_gift_icon)
        val emojiView: DynamicEmojiView = itemView.findViewById(R.id.dynamic_emoji_view)

        var fadeOutAnimation: AlphaAnimation? = null
        var fadeInAnimation: AlphaAnimation? = null

        /**
         * The radio effect animation is set up once for each holder, not on every bind, and then
         * plays on its own.
         */
        init {
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("http://cdn.example/obj/live-android/big_party_radio_effect.webp"))
                .setAutoPlayAnimations(true)
                .build()
            radioEffectView.controller = controller

            avatarView.setOnClickListener {
                callback.onGuestAvatarClick(guest)
            }

            sendGiftView?.setOnClickListener {
                callback.onGuestSendGiftClick(guest)
            }

            emojiView.setOnEmojiAnimationListener(object : EmojiAnimationListener {
                override fun onEmojiAnimation(message: EmojiMessage) {
                    callback.onEmojiSent(message)
                }
            })
        }

        fun bindData(guest: LinkMicUser, position: Int) {
            this.guest = guest
            // A guest whose user is not loaded yet gets an empty card, not the recycled row's.
            ImageLoader.loadAvatar(avatarView, guest.getUser()?.getAvatarMedium())
            nameView.text = LinkMicUser.abbreviateName(guest.getUser()?.getNickName())
            // The background uses the same medium avatar URL as the foreground, run through
            // BlurPostprocessor.
            ImageLoader.loadWithPostprocessor(
                bgView, guest.getUser()?.getAvatarMedium(),
                BlurPostprocessor(15)
            )
            setSilenceStatus(guest.silenceStatus)
            val fanTicket = guest.fanTicket
            // The gift icon's allow flag comes from screenShared, and its count comes from the
            // guest's stored fanTicket.
            sendGiftView?.setAllowSendGift(guest.screenShared)
            sendGiftView?.setFanTicket(fanTicket)
        }

        //是否静音，0-未静音
        fun setSilenceStatus(silenceStatus:Int) {
            // Any value other than 0 counts as silenced. The radio effect becomes INVISIBLE rather
            // than GONE, so the card's layout does not move. The silence overlay becomes GONE when
            // it is hidden.
            if (silenceStatus != 0) {
                silenceBgView.visibility = View.VISIBLE
                radioEffectContainer.visibility = View.INVISIBLE
            } else {
                silenceBgView.visibility = View.GONE
                radioEffectContainer.visibility = View.VISIBLE
            }
        }

        /**
         * Used by the fan_ticket payload path. It changes only the icon, not the stored
         * LinkMicUser. A later full bind shows guest.fanTicket again.
         */
        fun updateFanTicket(fanTicket: Long) {
            sendGiftView?.setFanTicket(fanTicket)
        }

    }


    /**
     * The actions a seat card can report. onGuestAvatarClick and onGuestSendGiftClick can receive
     * null if the card has not been bound yet.
     */
    interface GuestActionListener {
        fun onGuestAvatarClick(guest: LinkMicUser?)
        fun onEmptySeatClick(index: Int)
        fun onEmojiSent(emoji: EmojiMessage)
        fun onGuestSendGiftClick(guest: LinkMicUser?)

        fun onGuestMuteChanged(index:Int, audioMute:Boolean)
    }

    companion object
}
