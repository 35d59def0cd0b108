/*
 * Hides chat text messages that belong to another room or that the room should not show. A null
 * message, a message from another room and one that cannot be shown as text are filtered first.
 * Gift holders are filtered next when a setting suppresses gift text and the room's gift message
 * style is 1. The rest are judged by message type, and unhandled types, or branches that fall
 * through, are kept.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.filter

import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.chatroom.textmessage.GiftMessageHolder
import com.bytedance.android.livesdk.chatroom.textmessage.GiftMessageText
import com.bytedance.android.livesdk.chatroom.textmessage.GiftPieceMessageHolder
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveOtherSettingKeys
import com.bytedance.android.livesdk.gift.model.Gift
import com.bytedance.android.livesdk.message.model.AssetMessage
import com.bytedance.android.livesdk.message.model.GiftMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.bytedance.android.livesdk.message.model.IntFieldsMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect

class RoomMessageFilter(currRoom: Room) : MessageFilter {
    @JvmField
    val room: Room
    override fun shouldFilter(textMessage: BaseTextMessage2<*>): Boolean {
        // A holder with no message is filtered here, while SelfEnterMessageFilter keeps such a
        // holder.
        val chatMessage = textMessage.message ?: return true
        if (!chatMessage.isCurrentRoom(room.id)) {
            return true
        }
        if (!chatMessage.canText()) {
            return true
        }
        if (textMessage is GiftPieceMessageHolder || textMessage is GiftMessageHolder || textMessage is GiftMessageText) {
            if (LiveConfigSettingKeys.SUPPRESS_GIFT_TEXT_MESSAGES.value && room.giftMessageStyle == 1) {
                return true
            }
        }
        when (chatMessage.messageType) {
            MessageType.GIFT -> {
                // a gift message of the older kind (GiftMessage2, decoded or the room's own at a combo's end) as the
                // room's gift message; one whose gift is not known is kept
                val message = chatMessage as? GiftMessage3 ?: GiftMessage.convert(chatMessage as GiftMessage, false) ?: return false
                var gift: Gift?
                gift = if (LiveConfigSettingKeys.GIFT_MESSAGE_NEW_STRUCT.value && message.gift != null) {
                    message.gift
                } else {
                    ServiceManager.getService(IGiftService::class.java).findGiftById(message.giftId)
                }

                // A found gift is filtered when it is marked filtered or has type 11.
                return gift != null && gift.filtered || gift != null && gift.type == 11
            }
            MessageType.PROMOTION_CARD_MESSAGE -> {
                val msg = chatMessage as IntFieldsMessage
                // Any first text other than buy_card or enter_by_card is filtered. For those two,
                // the card is filtered only while PROMOTION_CARD_DISABLED is on.
                return if (msg.firstText != "buy_card" && msg.firstText != "enter_by_card") {
                    true
                } else LiveOtherSettingKeys.PROMOTION_CARD_DISABLED.value
            }
            MessageType.FREE_CELL_GIFT_MESSAGE -> {
                // Kept only when the base message carries burst info.
                return chatMessage.baseMessage?.burstInfo == null
            }
            MessageType.ASSET_MESSAGE -> {
                if (chatMessage is AssetMessage) {
                    if (!chatMessage.isDisplayable) {
                        return true
                    }
                    // A displayable asset message is kept only with burst info. A non-AssetMessage
                    // of this type falls through and is kept.
                    return chatMessage.baseMessage?.burstInfo == null
                }
            }
            MessageType.LUCKY_BOX -> {
                val roomService = ServiceManager.getService(IRoomService::class.java) as IRoomService
                // This local room is the room service's current room, not the constructor's room.
                // Lucky box messages are filtered only when that room is official.
                val room = roomService.currentRoom
                return room != null && room.isOfficial
            }
            else -> {}
        }
        return false
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        room = currRoom
    }
}
