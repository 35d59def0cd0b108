/*
 * Supplies a new TextStyle built from ChatBubbleStyles.systemColors() at size 15f each time it is
 * invoked.
 */
package com.bytedance.android.livesdk.chatroom.style

import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.TextStyle
import kotlin.jvm.functions.Function0

object ChatTextStyle : Function0<TextStyle> {
    override fun invoke(): TextStyle {
        return TextStyle(ChatBubbleStyles.systemColors(), 15f)
    }
}
