/*
 * Filters gift, complex and follow messages from other users, using four independent flags fixed
 * at construction. The current user's own messages are kept before any flag is read. The three
 * gift types return the room-messages flag directly, so no later check sees them. Complex messages
 * with count 1 or 2 are filtered only when the anchor-card flag is set.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.filter

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.message.model.ComplexMessage
import com.bytedance.android.livesdk.message.model.GiftComposeMessage
import com.bytedance.android.livesdk.message.model.GiftMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.bytedance.android.livesdk.message.model.FollowMessage
import com.meituan.robust.ChangeQuickRedirect

class FlaggedMessageFilter(
    @JvmField val filterRoomMessages: Boolean,
    @JvmField val filterAnchorCards: Boolean,
    @JvmField val filterTypedMessageType3: Boolean,
    @JvmField val filterTypedMessageTypes12: Boolean
) : MessageFilter {

    override fun shouldFilter(textMessage: BaseTextMessage2<*>): Boolean {
        if (isSelf(textMessage.userId)) return false;
        val message = textMessage.message
        if (message is GiftMessage3 || message is GiftMessage || message is GiftComposeMessage) {
            return filterRoomMessages;
        }
        if (message is ComplexMessage && filterAnchorCards) {
            if (message.count == 1 || message.count == 2) return true;
        }
        // Social action 3 and actions 1 and 2 have separate flags, so each can be filtered on its own.
        if (message is FollowMessage && filterTypedMessageType3 && message.action == 3) return true;
        // Action 3 is handled above, so this flag covers only actions 1 and 2.
        if (message is FollowMessage && filterTypedMessageTypes12) {
            if (message.action == 1 || message.action == 2) return true;
        }
        // Other message types, other actions and any case whose flag is off are kept.
        return false
    }

    private fun isSelf(userId: Long): Boolean {
        return userId == ServiceManager.getService(UserHostService::class.java).user().id
    }


    companion object {
		var patchRedirect: ChangeQuickRedirect? = null
    }
}
