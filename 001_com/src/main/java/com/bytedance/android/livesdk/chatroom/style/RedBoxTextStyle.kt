/*
 * Each invoke builds a TextStyle from the enter bubble colors at size 16f.
 */
package com.bytedance.android.livesdk.chatroom.style

import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.TextStyle
import kotlin.jvm.functions.Function0

object RedBoxTextStyle : Function0<TextStyle>{
    override fun invoke(): TextStyle {
        return TextStyle(ChatBubbleStyles.enterBubbleColors(), 16f)
    }
}
