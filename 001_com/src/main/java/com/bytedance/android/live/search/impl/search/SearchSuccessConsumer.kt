/*
 * RxJava success consumer for a SearchPresenter request. It stores the response's FeedExtra and
 * builds a search response through presenter.buildSearchResponse. It then hands that response to
 * the callback with the refresh flag and keyword captured at construction. Every path through its
 * own body ends with presenter.loading false.
 */
package com.bytedance.android.live.search.impl.search

import android.util.Pair
import com.bytedance.android.live.base.model.feed.FeedExtra
import com.bytedance.android.live.base.model.feed.FeedItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class SearchSuccessConsumer(
    private val presenter: SearchPresenter,
    private val refresh: Boolean,
    private val keyword: String?
) : Consumer<Pair<List<FeedItem>, FeedExtra>> {

    @Throws(Exception::class)
    override fun accept(listFeedExtraPair: Pair<List<FeedItem>, FeedExtra>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listFeedExtraPair), this, changeQuickRedirect, false, 14784).isSupported) {
            return
        }
        if (listFeedExtraPair == null) {
            presenter.loading = false
            return
        }
        presenter.feedExtra = listFeedExtraPair.second
        // feedExtra is kept even when the item list is null or empty, and that case ends without
        // any callback. For example, (empty list, E) leaves feedExtra as E and loading false.
        if (listFeedExtraPair.first == null || listFeedExtraPair.first.isEmpty()) {
            presenter.loading = false
            return
        }

        val response = presenter.buildSearchResponse(listFeedExtraPair.first, listFeedExtraPair.second)
        presenter.loading = false
        if (response != null) {
            presenter.callback.onSuccess(response, refresh, keyword)
        } else {
            // A null built response still reports loading, which is false by this point.
            presenter.callback.onLoadingChanged(presenter.loading)
        }
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
