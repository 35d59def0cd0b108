/*
 * Shows a chat message as one line of nickname and content; a message without a sender is left
 * out.
 */
package com.bytedance.android.live.broadcast.floatview.holder

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.floatview.MessageData
import com.bytedance.android.live.broadcast.floatview.MessageViewHolder
import com.bytedance.android.livesdk.message.model.ChatTextMessage

/** A chat row of the float window: "nickname: content". */
class ChatMessageViewHolder(itemView: View) : MessageViewHolder<ChatTextMessage, MessageData<ChatTextMessage>>(itemView) {
    /**
     * A fixed id, the same for every chat row.
     */
    override val itemId: Long
        get() = 3000L
    private var contentView: TextView? = null

    override fun initItemView(view: View) {
        // A single text view holds the whole line, content included.
        contentView = view.findViewById(R.id.nickname_tv)
    }

    override fun bind(data: MessageData<ChatTextMessage>): Boolean {
        // Returning false tells the float message view not to add this row.
        val user = data.message.user ?: return false
        contentView?.text = user.nickName + ": " + data.message.content
        return true
    }
}
