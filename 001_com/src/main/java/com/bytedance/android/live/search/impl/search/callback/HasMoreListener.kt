package com.bytedance.android.live.search.impl.search.callback

/** A paged list that a scrolled-to-the-end view asks for its next page. */
interface HasMoreListener {
    fun hasMore(): Boolean

    fun loadMore()
}
