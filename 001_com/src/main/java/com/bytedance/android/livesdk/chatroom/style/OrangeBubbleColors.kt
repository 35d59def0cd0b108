package com.bytedance.android.livesdk.chatroom.style

import android.graphics.Color
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.BubbleColors
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.Channel
import kotlin.jvm.functions.Function0

/**
 * Builds a new channel-to-colors map on each invoke. Its layout matches the cyan palette, except
 * that system, chat and default bubbles use #FFE5B2 in place of #D9F9FF. Interaction, gift and
 * red-box bubbles share translucent white.
 */
object OrangeBubbleColors : Function0<HashMap<Channel, BubbleColors>> {
    override fun invoke(): HashMap<Channel, BubbleColors> {
        return HashMap<Channel, BubbleColors>().apply {
            this[Channel.SYSTEM] = BubbleColors(Color.parseColor("#FFE5B2"))
            // The second argument, #FFFFFF, repeats the one in the ENTER entry.
            this[Channel.CHAT] = BubbleColors(Color.parseColor("#FFE5B2"), Color.parseColor("#FFFFFF"))
            this[Channel.ENTER] = BubbleColors(Color.parseColor("#B3FFFFFF"), Color.parseColor("#FFFFFF"))
            this[Channel.INTERACT] = BubbleColors(Color.parseColor("#B3FFFFFF"))
            this[Channel.GIFT] = BubbleColors(Color.parseColor("#B3FFFFFF"))
            this[Channel.RED_BOX] = BubbleColors(Color.parseColor("#B3FFFFFF"))
            this[Channel.DEFAULT] = BubbleColors(Color.parseColor("#FFE5B2"))
        }
    }
}
