/*
 * Retrofit declaration of two live-search requests, each returning an Observable of its parsed
 * response.
 */
package com.bytedance.android.live.search.impl.search

import com.bytedance.android.live.search.impl.search.model.SearchResponse
import com.bytedance.android.live.search.impl.search.model.SugResponse
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.bytedance.retrofit2.http.Url
import io.reactivex.Observable

interface ILiveSearchApi {

    @GET
    fun searchLiveList(
        @Url domain: String,
        @Query(a = "offset") offset: Long,
        @Query(a = "keyword") keyword: String,
        @Query(a = "count") loadMoreCount: Int,
        @Query(a = "search_source") source: String,
        @Query(a = "search_channel") channel: String,
        @Query(a = "search_id") searchId: String
    ): Observable<SearchResponse>

    @GET
    fun getSugList(
        @Url domain: String, @Query(a = "keyword") keyword: String, @Query(a = "source") source: String
    ): Observable<SugResponse>
}
