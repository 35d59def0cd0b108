/*
 * Chat message keyed by room id and type; its content starts empty and is set afterwards.
 */
package com.bytedance.android.livesdk.chatroom.event

class ChatMessage(val roomId: Long, val messageType: Int) {
    var content: String = ""
}
