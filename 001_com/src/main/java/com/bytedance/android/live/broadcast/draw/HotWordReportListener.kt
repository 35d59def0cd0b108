/*
 * Click handler for a hot word: it logs the click with the view model's live and room types, then
 * hands the word, read from the view's tag, to the history view's hot word listener.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotWordReportListener(
    private val hotWordView: KtvHotWordHistoryView,
    private val flag: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeRedirect, false, 1955).isSupported) return

        (view?.tag as? String ?: "").run {
            // Logging still runs without a view model, using empty strings for both types. A
            // missing listener skips only the callback below, not the log entry.
            BroadcastLogger.logHotWordClick(
                this,
                hotWordView.viewModel?.liveType() ?: "",
                hotWordView.viewModel?.roomType() ?: ""
            )
            hotWordView.hotWordListener?.onHotWordClick(this)
        }
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
