/*
 * Error path of a song search for one KtvAnchorViewModel: it ends loading, optionally opens the
 * search-result tab, posts null results and true to loadFailed, then logs the throwable.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.widget.KtvTab
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/* Clears the search loading flag, clears the results, signals the failure and logs the error. */
class SearchErrorConsumer(private val viewModel: KtvAnchorViewModel, private val switchToResultTab: Boolean) : Consumer<Throwable> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, patchRedirect, false, 4200).isSupported) {
            return
        }
        viewModel.isSearchLoading = false
        // The tab switch comes before the null post, so the result tab is already open when its
        // list is cleared.
        if (switchToResultTab) {
            KtvAnchorViewModel.switchTab(viewModel, KtvTab.TAB_SEARCH_RESULT, false, 2, null)
        }
        viewModel.searchResults.postValue(null)
        viewModel.loadFailed.postValue(true)
        BroadcastLogger.INSTANCE.logThrowable("KtvAnchorViewModel", e)
    }

}
