/*
 * Reports the dialog's stored snapPosition through onPageChanged whenever the list's scroll state
 * changes to any state other than idle.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SnapScrollListener(private val dialog: DynamicEmojiDialog) : RecyclerView.OnScrollListener() {
    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, Integer.valueOf(newState)), this, changeRedirect, false, 13827).isSupported) {
            return
        }
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. On it, the listener returns without notifying
        // the dialog and without calling the parent method.
        if (newState == 0) {
            return
        }
        // The value reported is whatever snapPosition last held; it is not recomputed here from
        // the list.
        this.dialog.onPageChanged(this.dialog.snapPosition)
        super.onScrollStateChanged(recyclerView, newState)
    }
}
