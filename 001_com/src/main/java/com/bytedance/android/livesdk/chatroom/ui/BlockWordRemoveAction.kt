/*
 * On click, finds the word's current index in the adapter and reports a delete with it, so the
 * index matches the list at click time.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.view.View
import com.bytedance.android.livesdk.blockword.model.BlockWord

class BlockWordRemoveAction constructor(
    private val adapter: LiveProfileSettingView.BlockWordViewAdapter,
    private val blockWord: BlockWord
) : (View) -> Unit {
    override fun invoke(view: View) {
        val pos = adapter.blockWords.indexOf(blockWord)
        if (pos == -1 || pos >= adapter.blockWords.size) {
            return
        }
        adapter.clickListener?.onDeleteClick(blockWord, pos)
    }
}
