/*
 * Models a paged search reply: a status, the list of items, a cursor with a has_more flag for the
 * next page, and log data. copy builds a new response through copyTo, and subclasses override copy
 * to carry their own fields. prependItemsFrom uses copy to return a new response whose items are
 * the other response's items followed by this one's. It leaves both original lists unchanged.
 */
package com.bytedance.android.live.search.impl.search.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class SearchResponse {
    @SerializedName("status_code")
    var statusCode = 0

    @SerializedName("status_message")
    var statusMessage = ""

    @SerializedName("data")
    var items: MutableList<SearchItem>? = null

    @SerializedName("cursor")
    var cursor: Long = 0

    @SerializedName("has_more")
    var hasMore = false

    @SerializedName("log_pb")
    var logPb: JsonObject? = null

    open fun copy(): SearchResponse {
        val fixedResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14984)
        return if (fixedResult.isSupported) fixedResult.result as SearchResponse else SearchResponse().also {
            this.copyTo(it)
        }
    }

    fun copyTo(response: SearchResponse) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 14982).isSupported) {
            return
        }
        response.statusCode = this.statusCode
        response.statusMessage = this.statusMessage
        // Gives the target its own new list, so adding to the copy's items never changes this
        // response's list. The SearchItem objects and logPb are still shared.
        response.items = mutableListOf()
        this.items?.let { response.items?.addAll(it) }
        response.cursor = this.cursor
        response.hasMore = this.hasMore
        response.logPb = this.logPb
    }

    /**
     * Because this calls copy, a FeedSearchResponse keeps its feed. For example, if this response
     * has items [c, d] and response has [a, b], the result holds [a, b, c, d]. A null response, or
     * one with null items, yields a plain copy.
     */
    fun prependItemsFrom(response: SearchResponse?): SearchResponse {
        val fixedResult = PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 14985)
        return if (fixedResult.isSupported) fixedResult.result as SearchResponse else copy().also { result ->
            response?.items?.let {
                result.items?.addAll(0, it)
            }
        }
    }

    val imprId: String
        get() {
            val fixedResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14981)
            // Returns an empty string when logPb is null or has no impr_id key.
            return if (fixedResult.isSupported) fixedResult.result as String else logPb?.get("impr_id")?.asString ?: ""
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
