package com.bytedance.android.live.broadcast.floatview.holder

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.floatview.MessageData
import com.bytedance.android.live.broadcast.floatview.MessageViewHolder
import com.bytedance.android.livesdk.message.model.BaseMessage

/** The float window's row of a reminder (REMIND): the text the server gives it; one without text is not shown. */
open class GiftMessageViewHolder(itemView: View) : MessageViewHolder<BaseMessage, MessageData<BaseMessage>>(itemView) {
    override val itemId: Long
        get() = 4000L
    private var textView: TextView? = null

    override fun initItemView(view: View) {
        textView = view.findViewById(R.id.nickname_tv)
    }

    override fun bind(data: MessageData<BaseMessage>): Boolean {
        val text = data.message.baseMessage?.displayText?.defaultPattern
        if (text.isNullOrEmpty()) {
            return false
        }
        textView?.text = text
        return true
    }
}
