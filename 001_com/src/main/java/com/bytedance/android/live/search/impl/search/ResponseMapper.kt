/*
 * Stateless RxJava mapping step. It turns an ApiResponse into a Pair of a fresh FeedItem list and
 * the response's extra, so consumers always receive a non-null list.
 */
package com.bytedance.android.live.search.impl.search

import android.util.Pair
import com.bytedance.android.live.base.model.feed.FeedExtra
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import java.util.ArrayList

internal object ResponseMapper : Function<ApiResponse<*, *>, Pair<List<FeedItem>, FeedExtra>> {

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun apply(t: ApiResponse<*, *>): Pair<List<FeedItem>, FeedExtra> {
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 14782)
        if (result.isSupported) {
            return result.result as Pair<List<FeedItem>, FeedExtra>
        }
        val items = ArrayList<FeedItem>()
        if (t.data != null) {
            // The cast is unchecked. Data that is not a collection throws ClassCastException here,
            // while wrong element types fail only when items are read. With data null and extra E,
            // the result is (empty list, E).
            items.addAll(t.data as Collection<FeedItem>)
        }
        return Pair.create(items, t.extra) as Pair<List<FeedItem>, FeedExtra>
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
