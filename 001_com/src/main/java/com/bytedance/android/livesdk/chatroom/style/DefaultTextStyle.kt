/*
 * Each invoke returns a new TextStyle from the default bubble colors at size 16f.
 */
package com.bytedance.android.livesdk.chatroom.style

import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.TextStyle
import kotlin.jvm.functions.Function0

object DefaultTextStyle : Function0<TextStyle> {
    override fun invoke(): TextStyle {
        return TextStyle(ChatBubbleStyles.defaultBubbleColors(), 16f)
    }
}
