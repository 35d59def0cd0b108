package com.bytedance.android.live.broadcast.floatview

import android.content.Context
import android.widget.LinearLayout
import com.bytedance.android.livesdk.message.model.BaseMessage

/**
 * The float window's rows: the latest messages of each FloatRowKind (at most its maxCount), each
 * shown by the holder that DefaultMessageViewFactory gives its type; a message no holder shows is
 * left out.
 */
class BroadcastFloatMessageView(context: Context) : LinearLayout(context) {

    private val factory = DefaultMessageViewFactory()
    private val inflater = MessageListInflaterProvider(this)
    private val messageLists = MessageListsByTypeProvider()

    init {
        orientation = VERTICAL
    }

    fun addMessage(data: MessageData<BaseMessage>) {
        val list = messageLists[FloatRowKind.of(data.message)] ?: return
        list.add(data)
        while (list.size > FloatRowKind.of(data.message).maxCount) {
            list.removeFirst()
        }
        refresh()
    }

    /** Lays the kept rows out again. */
    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        removeAllViews()
        val layoutInflater = inflater()
        for (list in messageLists.values) {
            for (data in list) {
                val holder = factory.createViewHolder(layoutInflater, factory.getItemViewType(data), data)
                        as MessageViewHolder<BaseMessage, MessageData<BaseMessage>>? ?: continue
                if (holder.bind(data)) {
                    addView(holder.itemView)
                }
            }
        }
    }

    fun clear() {
        messageLists.values.forEach { it.clear() }
        removeAllViews()
    }
}
