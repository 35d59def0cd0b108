/*
 * Turns a combo gift record into a GiftInfoEvent on the shared EventBus so a listener can display
 * the gift line. postGiftMessage picks a background icon from the strategy using the gift's total
 * count and chooses a display name. It also flags whether the sender is the logged-in user and
 * whether the record is a tray item, then posts the event. postSelfGiftMessage runs the same
 * current-user check first and forwards only the viewer's own gifts.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.anim

import android.text.TextUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.GiftInfoEvent
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayItem
import com.bytedance.android.livesdk.gift.platform.core.level.GiftResourceSpec

object GiftMessageHelper {

    @JvmStatic
    fun postGiftMessage(giftMessage: ComboGiftInfo?, strategy: GiftResourceSpec) {
        if (giftMessage == null) {
            return
        }
        // The background tier is keyed on comboIndex times repeatCount; for example, index 3 with
        // repeat 10 asks the spec for tier 30.
        val giftBackgroundInfo = strategy.getBackgroundIcon(
            giftMessage.comboIndex * giftMessage.repeatCount
        )
        // A non-blank extra overrides the gift's own name. With neither, the name is empty and the
        // text ends with a space after the nickname; a null nickname prints as "null".
        val giftName = if (giftMessage.extra.isNullOrBlank()) {
            giftMessage.chatMessage?.gift?.name.orEmpty()
        } else {
            giftMessage.extra
        }
        EventBus.getInstance().post(
            GiftInfoEvent(
                giftMessage.key,
                TextUtils.equals(giftMessage.sender?.idStr, ServiceManager.getService(UserHostService::class.java)?.user()
                    ?.id?.toString()),
                giftMessage.icon,
                "${giftMessage.sender?.nickName} $giftName",
                giftBackgroundInfo,
                giftMessage.repeatCount,
                giftMessage.comboCount,
                giftMessage is GiftTrayItem
            )
        )
        // 该文本构建后未被使用
        "${giftMessage.sender?.nickName} $giftName x${giftMessage.comboCount}"
    }


    @JvmStatic
    fun postSelfGiftMessage(giftMessage: ComboGiftInfo?, strategy: GiftResourceSpec) {
        if (giftMessage == null) {
            return
        }
        val userId = ServiceManager.getService(UserHostService::class.java)?.user()?.id?.toString()
        // The same null-equals rule applies here, so a gift with no sender id is forwarded when no
        // user id is available.
        if (TextUtils.equals(giftMessage.sender?.idStr, userId)) {
            postGiftMessage(giftMessage, strategy)
        }
    }
}
