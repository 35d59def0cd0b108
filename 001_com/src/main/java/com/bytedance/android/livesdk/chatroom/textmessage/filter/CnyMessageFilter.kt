/*
 * Filters gift, compose-gift, some complex and some follow messages from the chat text list, but
 * never the current user's own messages. The checks run in order: the suppressed flag, the
 * LIVE_ENABLE_FILTER_CNY_MESSAGE setting, the enabled field, then the self check. Any of the first
 * three turns the whole filter off. After these checks, only the message's runtime type decides
 * the result.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.filter

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.message.model.ComplexMessage
import com.bytedance.android.livesdk.message.model.GiftComposeMessage
import com.bytedance.android.livesdk.message.model.GiftMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.bytedance.android.livesdk.message.model.FollowMessage
import com.meituan.robust.ChangeQuickRedirect

class CnyMessageFilter(enabled: Boolean, @JvmField val suppressed: Boolean) : MessageFilter {

    // The constructor flag is not used; this filter is always enabled.
    @JvmField
    val enabled: Boolean = true

    /**
     * Read once when the filter is built, so a later change to the setting does not affect an
     * existing instance.
     */
    private val filterCnyEnabled = LiveSettingKeys.LIVE_ENABLE_FILTER_CNY_MESSAGE.value

    override fun shouldFilter(textMessage: BaseTextMessage2<*>): Boolean {
        if (suppressed) {
            return false
        }
        if (!filterCnyEnabled) {
            return false
        }
        if (!enabled) {
            return false
        }
        // Messages from the logged-in user are kept here, whatever their type.
        if (isSelf(textMessage.userId)) {
            return false
        }
        val chatMessage = textMessage.message
        if (chatMessage is GiftMessage3 || chatMessage is GiftMessage) {
            return true
        }
        if (chatMessage is GiftComposeMessage) {
            return true
        }
        if (chatMessage is ComplexMessage) {
            // Complex messages are filtered only for count 1 or 2, and other counts fall through
            // to be kept.
            if (chatMessage.count == 1 || chatMessage.count == 2) {
                return true
            }
        }
        // Only social actions 1, 2 and 3 are filtered; other actions are kept.
        if (chatMessage is FollowMessage) {
            if (chatMessage.action == 1
                || chatMessage.action == 2
                || chatMessage.action == 3
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Fetches the user from the host user service on every call and compares ids.
     */
    private fun isSelf(userId: Long): Boolean = (userId == ServiceManager.getService(UserHostService::class.java).user().id)

    companion object {
		var patchRedirect: ChangeQuickRedirect? = null
    }
}
