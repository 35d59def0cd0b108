/*
 * Hides chat text messages whose server-sent filter key and value do not match the local setting,
 * and logs each message it hides. Only ChatTextMessage holders are checked, and any other holder
 * passes through. A message that lacks the key or the value is also kept. The key is looked up in
 * the key_ttlive_sdk_setting group, and the message is kept only when that setting is non-empty
 * and equal to the value.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.filter

import android.text.TextUtils
import com.bytedance.android.live.core.setting.SettingsFacade
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.chatroom.textmessage.ChatTextMessage
import com.bytedance.android.livesdk.message.model.ChatTextMessage as ChatTextMessageModel
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect

class AbSettingMessageFilter : MessageFilter {
    override fun shouldFilter(textMessage: BaseTextMessage2<*>): Boolean {
        if (textMessage !is ChatTextMessage) {
            return false
        }

        val chatMessage: ChatTextMessageModel? = textMessage.message
        // A null message or base message becomes an empty key, so the emptiness check below keeps
        // the message.
        val filterKey = chatMessage?.baseMessage?.filterKey ?: ""
        val filterValue = chatMessage?.baseMessage?.filterValue ?: ""
        if (TextUtils.isEmpty(filterKey) || TextUtils.isEmpty(filterValue)) {
            return false
        }

        // Example: with key "x" and value "1", a setting of "1" keeps the message, while "2" or an
        // unset key (default "") filters it.
        val settingValue = SettingsFacade.getTypedSetting(
            "key_ttlive_sdk_setting",
            filterKey,
            String::class.java,
            ""
        )
        if (!TextUtils.isEmpty(settingValue) && TextUtils.equals(settingValue, filterValue)) {
            return false
        }

        // The event and the debug log are written only on the filtering path, so kept messages
        // produce no log.
        val eventParam = hashMapOf<String, String>()
        eventParam["msg_filter_key"] = filterKey
        eventParam["msg_filter_value"] = filterValue
        eventParam["message_id"] = "${chatMessage?.messageId}"
        eventParam["message"] = chatMessage?.toString() ?: ""
        eventParam["event"] = "intercept message due to ab setting."
        RoomJsonProvider.getInstance().log("ttlive_msg", eventParam)
        Logger.d(
            "MessageShowSettingInterceptor",
            "intercept message due to ab setting, message_id=${chatMessage?.messageId}, key=$filterKey, value=$filterValue"
        )
        return true
    }

    companion object {
		var patchRedirect: ChangeQuickRedirect? = null
    }
}
