/*
 * Wraps a plain Kotlin function as an OnMessageListener and hands every incoming message to it
 * unchanged.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class MessageListenerAdapter(private val callback: (IMessage) -> Unit) : OnMessageListener {

    public open override fun onMessage(message: IMessage) {
        this.callback.invoke(message)
    }
}
