/*
 * Filters fan club messages. Any with a fan level other than 1 is hidden. A level-1 message from
 * the current user is hidden only when the data center's data_is_need_to_filter_self_enter_msg
 * flag is true.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.filter

import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.message.model.FanClubMessage
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect

class SelfEnterMessageFilter constructor(private val dataCenter: DataCenter?) : MessageFilter {
    override fun shouldFilter(textMessage: BaseTextMessage2<*>): Boolean {
        // Holders with no message, or with a message that is not a fan club message, are kept.
        val message = textMessage.message ?: return false
        if (message !is FanClubMessage) {
            return false
        }
        // Member messages of any action (tag 3) other than 1 are always filtered.
        if (message.fanLevel != 1) {
            return true
        }
        val self: Boolean = message.fromUser?.id == TTLiveSDKContext.getHostService().user().id
        // Without a data center, or with the flag unset, the user's own level-1 message is kept.
        if (self && dataCenter != null) {
            return dataCenter.get<Boolean>(
                "data_is_need_to_filter_self_enter_msg",
                false
            ) ?: false
        }
        return false
    }

    companion object {
		var patchRedirect: ChangeQuickRedirect? = null
    }
}
