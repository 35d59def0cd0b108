/*
 * Declares what a chat text-message widget offers beyond IWidget: adding chat, text, notice and
 * audio-broadcast entries, clearing, refreshing and capping the list, and enabling, selecting or
 * updating one entry by index.
 */
package com.bytedance.android.livesdk.chatroom.presenter

import com.bytedance.android.live.broadcast.api.audio.AudioConfig
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget
import com.bytedance.android.livesdk.message.model.ChatTextMessage

interface ITextMessageView : IWidget {

    val messageCount: Int

    fun refreshMessages()

    fun showBroadcast(config: AudioConfig)

    fun showText(text: String)

    fun showNotice(notice: String)

    fun clearMessages()

    fun showChatMessage(message: ChatTextMessage)

    fun hasMessages(): Boolean

    fun setMaxMessages(maxMessages: Int)

    fun setMessageEnabled(index: Int, enable: Boolean)

    fun setMessageSelected(index: Int, selected: Boolean)

    fun updateMessageAt(index: Int, isRefresh: Boolean)
}
