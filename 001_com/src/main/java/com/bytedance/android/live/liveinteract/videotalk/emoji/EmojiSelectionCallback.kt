/*
 * Receives the dynamic emoji that a user picks from the emoji grid.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji

public interface EmojiSelectionCallback {
    fun onEmojiSelected(dynamicEmoji: DynamicEmoji)
}
