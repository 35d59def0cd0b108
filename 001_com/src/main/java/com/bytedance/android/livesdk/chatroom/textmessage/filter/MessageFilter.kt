/*
 * The single check each text-message filter implements; returning true hides the message.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.filter

import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2

interface MessageFilter {
    fun shouldFilter(textMessage: BaseTextMessage2<*>): Boolean
}
