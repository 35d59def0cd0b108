package com.bytedance.android.livesdk.chatroom.style

import android.graphics.Color
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.BubbleColors
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.Channel
import kotlin.jvm.functions.Function0

/**
 * Returns a new seven-entry map from channel to colors on each invoke. Unlike the blue palette,
 * the interaction, gift and red-box channels use translucent white instead of tinted fills.
 * Color.parseColor throws IllegalArgumentException on a malformed string, so each literal must
 * stay in #RRGGBB or #AARRGGBB form.
 */
object CyanBubbleColors : Function0<HashMap<Channel, BubbleColors>> {
    override fun invoke(): HashMap<Channel, BubbleColors> {
        return HashMap<Channel, BubbleColors>().apply {
            this[Channel.SYSTEM] = BubbleColors(Color.parseColor("#D9F9FF"))
            this[Channel.CHAT] = BubbleColors(Color.parseColor("#D9F9FF"), Color.parseColor("#FFFFFF"))
            this[Channel.ENTER] = BubbleColors(Color.parseColor("#B3FFFFFF"), Color.parseColor("#FFFFFF"))
            this[Channel.INTERACT] = BubbleColors(Color.parseColor("#B3FFFFFF"))
            this[Channel.GIFT] = BubbleColors(Color.parseColor("#B3FFFFFF"))
            this[Channel.RED_BOX] = BubbleColors(Color.parseColor("#B3FFFFFF"))
            this[Channel.DEFAULT] = BubbleColors(Color.parseColor("#D9F9FF"))
        }
    }
}
