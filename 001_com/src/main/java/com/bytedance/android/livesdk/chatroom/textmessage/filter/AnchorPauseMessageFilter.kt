package com.bytedance.android.livesdk.chatroom.textmessage.filter

import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage
import com.meituan.robust.ChangeQuickRedirect

class AnchorPauseMessageFilter : MessageFilter {
    override fun shouldFilter(textMessage: BaseTextMessage2<*>): Boolean {
        val chatMessage = textMessage.message
        // Filtered only when the status type (the message's count, tag 2) is 1 and the source
        // (its body's extra info) is exactly "anchor_pause".
        if (chatMessage is AnchorStatusMessage && chatMessage.body?.extraInfo != null
            && chatMessage.count == 1
            && "anchor_pause" == chatMessage.body.extraInfo
        ) {
            return true
        }
        return false
    }

    companion object {
		var patchRedirect: ChangeQuickRedirect? = null
    }
}
