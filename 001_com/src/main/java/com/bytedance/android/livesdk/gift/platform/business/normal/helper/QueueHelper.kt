package com.bytedance.android.livesdk.gift.platform.business.normal.helper

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.gift.model.Gift
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdk.message.IMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3

/**
 * Turns the room's gift messages into the gifts the tray shows. The messages of one combo share
 * their group id, which stands as the send time, so they share a key; the combo count is the
 * message's, the count its combo has reached.
 */
class QueueHelper {

    fun convert(message: GiftMessage3, gift: Gift, anchor: User?): ComboGiftInfo {
        val info = ComboGiftInfo(message.giftId, if (message.groupId != 0L) message.groupId else message.timestamp)
        info.sender = message.user
        info.receiver = message.toUser ?: anchor
        info.repeatCount = maxOf(message.repeatCount, 1)
        info.comboCount = maxOf(message.comboCount, 1)
        info.timestamp = message.timestamp
        info.icon = gift.image
        info.giftName = gift.name
        info.giftKey = gift.id.toString()
        return info
    }

    /** A gift message whose gift is known (its own or the synced list's); null for anything else. */
    fun convertMessage(message: IMessage, anchor: User?): ComboGiftInfo? {
        if (message !is GiftMessage3) {
            return null
        }
        val gift = message.gift ?: GiftManager.inst().findGiftById(message.giftId) ?: return null
        return convert(message, gift, anchor)
    }
}
