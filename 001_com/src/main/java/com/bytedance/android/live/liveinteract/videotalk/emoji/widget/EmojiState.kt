/*
 * States DynamicEmojiView renders: Animating and Queued play animations, Finished shows the
 * result, Pending resets the views, and Idle does nothing.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.widget

import com.bytedance.android.livesdk.message.model.EmojiMessage

sealed class EmojiState {
    class Pending(@JvmField val message: EmojiMessage) : EmojiState()
    class Idle: EmojiState()
    class Queued(@JvmField val message: EmojiMessage): EmojiState()
    class Animating(@JvmField val message: EmojiMessage): EmojiState()
    class Finished(@JvmField val message: EmojiMessage): EmojiState()
}
