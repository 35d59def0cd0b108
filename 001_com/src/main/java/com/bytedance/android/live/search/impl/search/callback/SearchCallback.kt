/*
 * Receives feed search results or failures, each flagged as a first load or a load more, plus
 * loading-state changes.
 */
package com.bytedance.android.live.search.impl.search.callback

import com.bytedance.android.live.search.impl.search.model.FeedSearchResponse

interface SearchCallback {
    fun onSuccess(response: FeedSearchResponse?, isLoadMore: Boolean, byError: String?)

    fun onFailure(throwable: Throwable?, isLoadMore: Boolean)

    fun onLoadingChanged(isLoading: Boolean)
}
