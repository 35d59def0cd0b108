/*
 * Turns a tap on one emoji cell into a call to the adapter's selection callback, passing along the
 * entry that was given to this listener when it was built.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import android.view.View
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EmojiClickListener(private val emojiBase: EmojiBase, private val adapter: DynamicEmojiAdapter, private val holder: DynamicEmojiViewHolder) : View.OnClickListener {
    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeRedirect, false, 13817).isSupported) {
            return
        }
        // Nothing happens while selectionCallback is null. The entry is handed on as DynamicEmoji,
        // so this listener fits only cells whose entry has that type.
        adapter.selectionCallback?.onEmojiSelected(this.emojiBase as DynamicEmoji)
    }
}
