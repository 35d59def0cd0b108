/*
 * Click listener for a hot word that asks the history view's view model to search the word stored
 * in the clicked view's tag. The hotWord and flag fields are stored but onClick never reads them.
 */
package com.bytedance.android.live.broadcast.ktv.view.search

import android.view.View
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.HotWord
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotWordSearchClickListener internal constructor(
    internal val hotWord: HotWord,
    internal val historyView: KtvHotWordHistoryViewV2, internal val flag: Boolean) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view),this,robustPatchRedirect,false,2895).isSupported) return
        // When the history view has no view model, the click does nothing.
        val anchorViewModel: KtvAnchorViewModelV2 = this.historyView.viewModel ?: return
        // A tag that is absent or is not a String becomes an empty search word.
        anchorViewModel.searchHotWord((view?.tag as? String) ?: "")
    }

    companion object {
        @JvmField
        var robustPatchRedirect: ChangeQuickRedirect? = null
    }
}
