package com.bytedance.android.livesdk.chatroom.style

import android.graphics.Color
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.BubbleColors
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.Channel
import kotlin.jvm.functions.Function0

/**
 * Builds a new seven-entry channel-to-colors map on each invoke. Gift and red-box bubbles share
 * #FFB3BD, while system, interaction and default bubbles use #FFE5B2.
 */
object YellowBubbleColors : Function0<HashMap<Channel, BubbleColors>> {
    override fun invoke(): HashMap<Channel, BubbleColors> {
        return HashMap<Channel, BubbleColors>().apply {
            this[Channel.SYSTEM] = BubbleColors(Color.parseColor("#FFE5B2"))
            // CHAT's first color is #FFE6B3, a separate literal from the #FFE5B2 used elsewhere in
            // this map, so editing one leaves the other unchanged.
            this[Channel.CHAT] = BubbleColors(Color.parseColor("#FFE6B3"), Color.parseColor("#FFFFFF"))
            this[Channel.ENTER] = BubbleColors(Color.parseColor("#B3FFFFFF"), Color.parseColor("#FFFFFF"))
            this[Channel.INTERACT] = BubbleColors(Color.parseColor("#FFE5B2"))
            this[Channel.GIFT] = BubbleColors(Color.parseColor("#FFB3BD"))
            this[Channel.RED_BOX] = BubbleColors(Color.parseColor("#FFB3BD"))
            this[Channel.DEFAULT] = BubbleColors(Color.parseColor("#FFE5B2"))
        }
    }
}
