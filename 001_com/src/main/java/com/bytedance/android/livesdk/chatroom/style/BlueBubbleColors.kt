/*
 * Builds a new map from seven bubble channels to their colors on each invoke call, so a caller can
 * change the returned map without affecting later calls. Implementing Function0 lets the object be
 * passed wherever a no-argument function returning that map is expected.
 */
package com.bytedance.android.livesdk.chatroom.style

import android.graphics.Color
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.BubbleColors
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles.Channel
import kotlin.jvm.functions.Function0

object BlueBubbleColors : Function0<HashMap<Channel, BubbleColors>> {
    override fun invoke(): HashMap<Channel, BubbleColors> {
        return HashMap<Channel, BubbleColors>().apply {
            this[Channel.SYSTEM] = BubbleColors(Color.parseColor("#D9F9FF"))
            this[Channel.CHAT] = BubbleColors(Color.parseColor("#D9F9FF"), Color.parseColor("#FFFFFF"))
            // #B3FFFFFF is in #AARRGGBB form: white at partial alpha. CHAT and ENTER are the only
            // entries built with a second color.
            this[Channel.ENTER] = BubbleColors(Color.parseColor("#B3FFFFFF"), Color.parseColor("#FFFFFF"))
            this[Channel.INTERACT] = BubbleColors(Color.parseColor("#D9F9FF"))
            this[Channel.GIFT] = BubbleColors(Color.parseColor("#FFD4D9"))
            this[Channel.RED_BOX] = BubbleColors(Color.parseColor("#FFD4D9"))
            this[Channel.DEFAULT] = BubbleColors(Color.parseColor("#D9F9FF"))
        }
    }
}
