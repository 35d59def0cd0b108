/*
 * Each invoke returns a new TextStyle that pairs interaction bubble colors with size 16f.
 */
package com.bytedance.android.livesdk.chatroom.style

import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.TextStyle
import kotlin.jvm.functions.Function0

object DefaultSmallTextStyle : Function0<TextStyle> {
    override fun invoke(): TextStyle {
        return TextStyle(ChatBubbleStyles.interactBubbleColors(), 16f)
    }
}
