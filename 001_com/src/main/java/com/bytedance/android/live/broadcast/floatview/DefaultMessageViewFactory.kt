/*
 * Maps each floating-window message to a view type and a view holder. getItemViewType takes the
 * type from the message's MessageType, and createViewHolder switches on that same intType to pick
 * a holder class and inflate its layout, so the two methods use the same numbering. Types with no
 * branch get no holder.
 */
package com.bytedance.android.live.broadcast.floatview

import android.view.LayoutInflater
import com.bytedance.android.live.broadcast.floatview.holder.ChatMessageHolder
import com.bytedance.android.live.broadcast.floatview.holder.ChatMessageViewHolder
import com.bytedance.android.live.broadcast.floatview.holder.ColoredMessageHolder
import com.bytedance.android.live.broadcast.floatview.holder.GiftCountHolder
import com.bytedance.android.live.broadcast.floatview.holder.GiftMessageHolder
import com.bytedance.android.live.broadcast.floatview.holder.GiftMessageViewHolder
import com.bytedance.android.live.broadcast.floatview.holder.GiftNoticeHolder
import com.bytedance.android.live.broadcast.floatview.holder.IconMessageViewHolder
import com.bytedance.android.live.broadcast.floatview.holder.UnreadCountViewHolder
import com.bytedance.android.live.broadcast.floatview.holder.UserTextHolder
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class DefaultMessageViewFactory : MessageViewFactory<MessageViewHolder<*, *>>() {

    override fun getItemViewType(data: MessageData<BaseMessage>): Int {
        // When PatchProxy reports support, its value replaces the normal result below, and both
        // methods in this class follow that pattern.
        val result = PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 2386)
        if (result.isSupported) {
            return result.result as Int
        }

        val msg = data.message
        // Example: a message whose messageType is GIFT yields GIFT.intType, which createViewHolder
        // turns into a GiftNoticeHolder.
        return msg.messageType.intType
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        viewType: Int,
        data: MessageData<BaseMessage>): MessageViewHolder<*, *>? {

        val result = PatchProxy.proxy(arrayOf<Any>(inflater, viewType, data), this, changeQuickRedirect, false, 2385)
        if (result.isSupported) {
            return result.result as MessageViewHolder<BaseMessage, MessageData<BaseMessage>>?
        }

        // Only viewType chooses the branch, and data is not read here. Branches are tried in
        // order, so if two MessageType values shared an intType the first one listed would win.
        return when (viewType) {
            MessageType.CHAT.intType -> {
                // Layouts are inflated with no parent, so the root view's XML layout params are
                // not applied at this point.
                ChatMessageViewHolder(inflater.inflate(2131692818, null, false))
            }
            MessageType.SCREEN.intType -> {
                // SCREEN reuses the CHAT layout but binds it through a different holder class.
                ChatMessageHolder(inflater.inflate(2131692818, null, false))
            }
            MessageType.LINK_MIC.intType -> {
                UnreadCountViewHolder(inflater.inflate(2131692819, null, false))
            }
            MessageType.MEMBER.intType -> {
                ColoredMessageHolder(inflater.inflate(2131692817, null, false))
            }
            MessageType.REMIND.intType -> {
                GiftMessageViewHolder(inflater.inflate(2131692865, null, false))
            }
            MessageType.CONTROL.intType -> {
                IconMessageViewHolder(inflater.inflate(2131692862, null, false))
            }
            MessageType.GIFT.intType -> {
                GiftNoticeHolder(inflater.inflate(2131692863, null, false))
            }
            MessageType.GIFT_GROUP.intType -> {
                GiftCountHolder(inflater.inflate(2131692816, null, false))
            }
            MessageType.FREE_CELL_GIFT_MESSAGE.intType -> {
                // FREE_CELL_GIFT_MESSAGE shares the GIFT_GROUP layout but uses a different holder.
                GiftMessageHolder(inflater.inflate(2131692816, null, false))
            }
            MessageType.DOODLE_GIFT.intType -> {
                val textHolder = UserTextHolder(inflater.inflate(2131692864, null, false))
                textHolder
            }
            else -> {
                // Unmapped types return null, so callers must handle a missing holder.
                null
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
