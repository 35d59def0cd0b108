package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.livesdk.chatroom.event.GiftEndEvent
import com.bytedance.android.livesdk.message.model.BaseMessage

/** A normal gift's row: its message with the end of its combo (the counts the row shows). */
class NormalGiftMessage(message: BaseMessage, @JvmField val giftEndEvent: GiftEndEvent) : MessageData<BaseMessage>(message)
