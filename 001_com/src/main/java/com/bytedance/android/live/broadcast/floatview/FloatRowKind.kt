package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.android.livesdk.message.model.GiftComposeMessage
import com.bytedance.android.livesdk.message.model.GiftMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3

/**
 * The float window's kinds of row, in the order they show, each with the most rows it keeps: the
 * gifts above the comments.
 */
enum class FloatRowKind(@JvmField val maxCount: Int) {
    GIFT(2),
    COMMENT(3);

    companion object {
        @JvmStatic
        fun of(message: BaseMessage): FloatRowKind =
            if (message is GiftMessage || message is GiftMessage3 || message is GiftComposeMessage) GIFT else COMMENT
    }
}
