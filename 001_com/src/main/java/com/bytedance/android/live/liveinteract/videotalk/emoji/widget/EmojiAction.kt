/*
 * Actions that DynamicEmojiView dispatches to the store: Show on a new message, Reset when
 * clearing views, EndAction, Finish and Skip.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.widget

import com.bytedance.android.livesdk.message.model.EmojiMessage

sealed class EmojiAction {
    class Show(@JvmField val message: EmojiMessage) : EmojiAction()
    class Reset : EmojiAction()
    class EndAction(@JvmField val message: EmojiMessage):EmojiAction()
    class Finish(@JvmField val message: EmojiMessage):EmojiAction()
    class Skip(@JvmField val message: EmojiMessage):EmojiAction()
}
