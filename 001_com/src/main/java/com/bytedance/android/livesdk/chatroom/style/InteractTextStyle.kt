/*
 * Each invoke builds a TextStyle from interaction bubble colors at 14f, the smallest size here.
 */
package com.bytedance.android.livesdk.chatroom.style

import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.TextStyle
import kotlin.jvm.functions.Function0

object InteractTextStyle : Function0<TextStyle> {
    override fun invoke(): TextStyle {
        return TextStyle(ChatBubbleStyles.interactBubbleColors(), 14f)
    }
}
