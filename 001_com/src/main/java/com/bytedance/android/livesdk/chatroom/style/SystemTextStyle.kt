/*
 * Each invoke builds a TextStyle from system colors at 16f, one size larger than ChatTextStyle.
 */
package com.bytedance.android.livesdk.chatroom.style

import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.TextStyle
import kotlin.jvm.functions.Function0

object SystemTextStyle : Function0<TextStyle> {
    override fun invoke(): TextStyle {
        return TextStyle(ChatBubbleStyles.systemColors(), 16f)
    }
}
