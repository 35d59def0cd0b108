/*
 * Click handler that takes the clicked view's tag as a hot word and passes it to the history
 * view's view model to search for it.
 */
package com.bytedance.android.live.broadcast.draw

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotWordClickListener(
    private val hotWordView: KtvHotWordHistoryView,
    private val flag: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeRedirect, false, 1954).isSupported) return
        // Nothing happens while the history view has no view model. A missing or non-string tag is
        // not skipped; it becomes an empty query.
        val viewModel = hotWordView.viewModel ?: return
        (view?.tag as? String ?: "").run {
            viewModel.searchHotWord(this)
        }
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
