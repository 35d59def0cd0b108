package com.bytedance.android.livesdk.message

/** The gift queue's messages are the room's messages. */
typealias IMessage = com.ss.ugc.live.sdk.message.data.IMessage
