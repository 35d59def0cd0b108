/*
 * Fetches live-room search results a page at a time and feeds them to the search callback. A call
 * runs on the IO thread and answers on the main thread, through the success and error consumers.
 * Those consumers get this presenter, the refresh flag and the keyword. The presenter keeps the
 * keyword, the running offset and the last page's extra between calls. That state lets the view's
 * scroll-to-end path (hasMore, then loadMore) ask for the next page of the same keyword.
 */
package com.bytedance.android.live.search.impl.search

import com.bytedance.android.live.base.model.feed.FeedExtra
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.search.impl.search.callback.HasMoreListener
import com.bytedance.android.live.search.impl.search.callback.SearchCallback
import com.bytedance.android.live.search.impl.search.model.FeedSearchResponse
import com.bytedance.android.live.search.impl.search.model.RoomSearchInfo
import com.bytedance.android.live.search.impl.search.model.SearchItem
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Searches the live rooms for a keyword, a page at a time: the server's room items become the
 * search page's results, handed to [callback].
 */
class SearchPresenter(val callback: SearchCallback) : HasMoreListener {

    /** The live search request. */
    interface SearchApi {
        @GET("webcast/search/")
        fun search(@Query("keyword") keyword: String, @Query("offset") offset: Long, @Query("count") count: Int): Observable<ApiResponse<FeedItem, FeedExtra>>
    }

    /**
     * Set when a request starts; while it is set, a non-refresh search is dropped.
     */
    var loading = false
    /**
     * The paging info from the last page; hasMore reads it, and a refresh clears it.
     */
    var feedExtra: FeedExtra? = null
    private var keyword: String? = null
    /**
     * How many server items have been consumed so far, counted before the non-room items are
     * filtered out. It is the next request's offset.
     */
    private var offset = 0L

    /** Searches for [keyword]; a refresh starts from the first page, else the next page comes. */
    fun search(keyword: String, refresh: Boolean) {
        // A refresh always goes through, even over a running request. A load-more during a request
        // is ignored, so the same page is not asked for twice.
        if (loading && !refresh) {
            return
        }
        loading = true
        this.keyword = keyword
        if (refresh) {
            // Restarting at 0 and dropping the old extra makes hasMore false until a new extra is
            // stored.
            offset = 0
            feedExtra = null
        }
        // Each FeedItem is initialised before ResponseMapper sees the response.
        ApiServiceProvider.getInstance().getService(SearchApi::class.java).search(keyword, offset, PAGE_SIZE)
            .map { response -> response.also { it.data?.forEach(FeedItem::init) } }
            .map(ResponseMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchSuccessConsumer(this, refresh, keyword), SearchErrorConsumer(this, refresh, keyword))
    }

    /** The results page of the rooms among [items]; null when there is none. */
    fun buildSearchResponse(items: List<FeedItem>, extra: FeedExtra?): FeedSearchResponse? {
        val rooms = items.mapNotNull { it.room }
        // The offset advances by every item received, not only the rooms, so the next page follows
        // on from the server's list. For example, 20 items holding 15 rooms move the offset from
        // 40 to 60.
        offset += items.size
        if (rooms.isEmpty()) {
            // A page without rooms gives no result, but the offset has still moved past it.
            return null
        }
        return FeedSearchResponse().also { response ->
            response.items = rooms.map { room -> SearchItem().also { it.lives = RoomSearchInfo.fromRoom(room) } }.toMutableList()
            response.hasMore = extra?.hasMore ?: false
            // The cursor is the offset after this page, which is also where the next request
            // starts.
            response.cursor = offset
            response.feed = extra
        }
    }

    override fun hasMore(): Boolean = feedExtra?.hasMore ?: false

    override fun loadMore() {
        // Does nothing until a first search has set a keyword.
        keyword?.let { search(it, false) }
    }

    companion object {
        /**
         * The count asked for on each request.
         */
        const val PAGE_SIZE = 20
    }
}
