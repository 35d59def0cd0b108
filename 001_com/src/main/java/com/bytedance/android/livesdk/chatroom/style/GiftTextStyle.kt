/*
 * Each invoke builds a TextStyle from ChatBubbleStyles.interactBubbleColors() at size 15f.
 */
package com.bytedance.android.livesdk.chatroom.style

import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.TextStyle
import kotlin.jvm.functions.Function0

object GiftTextStyle : Function0<TextStyle> {
    override fun invoke(): TextStyle {
        return TextStyle(ChatBubbleStyles.interactBubbleColors(), 15f)
    }
}
