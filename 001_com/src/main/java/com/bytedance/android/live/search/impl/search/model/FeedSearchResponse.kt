/*
 * Extends a search response with an optional feed extra and keeps that extra when the response is
 * copied.
 */
package com.bytedance.android.live.search.impl.search.model

import com.bytedance.android.live.base.model.feed.FeedExtra
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedSearchResponse : SearchResponse() {
    var feed: FeedExtra? = null

    /**
     * Fills the base fields through copyTo and then carries over the feed reference, so the copy
     * shares the same FeedExtra object.
     */
    override fun copy(): SearchResponse {
        val fixedResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14977)
        return if (fixedResult.isSupported) fixedResult.result as SearchResponse else FeedSearchResponse().also {
            copyTo(it)
            it.feed = this.feed
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
