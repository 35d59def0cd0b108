/*
 * Callback contract for paged loads, covering list results with a load-more flag, message and JSON
 * body, failures, loading-state changes, raw JSON results and completion.
 */
package com.bytedance.android.live.search.impl.search.callback

import com.google.gson.JsonObject

interface PagedCallback<T> {

    fun onLoadSuccess(serviceResponse: List<T>, isLoadMore: Boolean, msg: String, body: JsonObject, hasMore: Boolean)
    fun onLoadFailed(exception: Exception)
    fun onLoadingChanged(isLoading: Boolean)
    fun onPageLoaded(data: List<T>, isRefresh: Boolean, hasMore: Boolean)
    fun onPageSuccess(serviceResponse: List<T>, isLoadMore: Boolean, msg: String, body: JsonObject, hasMore: Boolean)
    fun onError(exception: Exception)
    fun onJsonResult(serviceResponse: JsonObject, msg: String)
    fun onJsonResponse(serviceResponse: JsonObject)
    fun onComplete()

}
