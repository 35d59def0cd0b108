/*
 * Handles a tap on a hot word tag. It logs the click with the tag text, the room id and the
 * request id, then passes the same text to the history view's hotWordClickListener.
 */
package com.bytedance.android.live.broadcast.ktv.view.search

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.model.HotWord
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotWordTagClickListener internal constructor(internal val hotWord: HotWord, internal val historyView: KtvHotWordHistoryViewV2, internal val flag: Boolean) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view),this,robustPatchRedirect,false,2894).isSupported) return
        // A missing tag, or one that is not a String, is logged and forwarded as an empty string.
        val tag = if (view?.tag is String) view.tag as String else ""
        // A missing view model yields empty room and request ids instead of skipping the log.
        val roomId = this.historyView.viewModel?.getRoomId() ?: ""
        val requestId = this.historyView.viewModel?.getRequestId() ?: ""
        BroadcastLogger.logHotWordClick(tag, roomId, requestId)
        // Logging comes first and still runs when no listener is set.
        this.historyView.hotWordClickListener?.onHotWordClick(tag)
    }

    companion object {
        @JvmField
        var robustPatchRedirect: ChangeQuickRedirect? = null
    }
}
