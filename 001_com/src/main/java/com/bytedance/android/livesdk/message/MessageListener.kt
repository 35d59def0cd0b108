package com.bytedance.android.livesdk.message

/** A listener of [MessageManager]; true when it consumed the message. */
interface MessageListener {
    fun handleMessage(message: IMessage): Boolean
}
