/*
 * Extension functions on GiftMessageQueue that pass message conversion to its helper and add
 * converted gifts to the queue.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.gift.model.Gift
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo
import com.bytedance.android.livesdk.message.IMessage
import com.bytedance.android.livesdk.message.MessageManager
import com.bytedance.android.livesdk.message.model.GiftMessage3

/** The queue's conversions (its helper's) and its adding under the names the tray calls. */
fun GiftMessageQueue.convert(message: GiftMessage3, gift: Gift, anchor: User?): ComboGiftInfo = helper.convert(message, gift, anchor)

fun GiftMessageQueue.convertMessage(message: IMessage, anchor: User?): ComboGiftInfo? = helper.convertMessage(message, anchor)

fun GiftMessageQueue.addMessage(info: ComboGiftInfo) {
    add(info)
    // Every add also marks the shared MessageManager's gift queue as active, even when it already
    // was.
    MessageManager.getInstance().isGiftQueueActive = true
}
