/*
 * Declares the anchor's karaoke server calls as Retrofit-style methods, each returning an
 * Observable of a wrapped response. They cover starting and finishing a song, fetching
 * recommendation lists, hot words, suggestions and search results, choosing a song, and adding or
 * removing favourites. Every value travels as a query parameter, and calls whose body is not
 * needed type it as Any.
 */
package com.bytedance.android.live.broadcast.api

import com.bytedance.android.live.broadcast.model.HotWordList
import com.bytedance.android.live.broadcast.model.SingStartResult
import com.bytedance.android.live.broadcast.model.SongList
import com.bytedance.android.live.broadcast.model.SongSuggestions
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable

interface KtvAnchorApi {

    @GET("/webcast/interact/ktv/ktv_start/")
    fun startSing(@Query("room_id") roomId: Long, @Query("song_id") songId: Long): Observable<ApiResponse2<SingStartResult>>

    @GET("/webcast/interact/ktv/ktv_finish/")
    fun finishSing(
        @Query("room_id") roomId: Long,
        @Query("song_id") songId: Long,
        @Query("ktv_play_id") playId: Long,
        @Query("is_cut_short") isCutShort: Boolean
    ) : Observable<ApiResponse2<Any>>

    @GET("/webcast/interact/ktv/recommend_list/")
    fun getRecommendList(@Query("round") round: Int, @Query("room_id") roomId: Long): Observable<ApiResponse2<SongList>>

    /**
     * Hits the same recommend_list path as getRecommendList, differing only by the added tab_name
     * query; getRecommendListByMode adds mode on top of that.
     */
    @GET("/webcast/interact/ktv/recommend_list/")
    fun getLabelList(
        @Query("round") round: Int,
        @Query("room_id") roomId: Long,
        @Query("tab_name") tabName: String
    ): Observable<ApiResponse2<SongList>>

    @GET("/webcast/interact/ktv/recommend_list/")
    fun getRecommendListByMode(
        @Query("round") round: Int,
        @Query("room_id") roomId: Long,
        @Query("tab_name") tabName: String,
        @Query("mode") mode: Int
    ): Observable<ApiResponse2<SongList>>

    @GET("/webcast/interact/ktv/search/recommend/")
    fun getHotWords(@Query("room_id") roomId: Long, @Query("mode") mode: Int): Observable<ApiResponse2<HotWordList>>

    @GET("/webcast/interact/ktv/search/sug/")
    fun getSearchSug(
        @Query("keyword") keyWord: String,
        @Query("room_id") roomId: Long,
        @Query("mode") mode: Int
    ): Observable<ApiResponse2<SongSuggestions>>

    /**
     * Paged search: page and count go to the server as given, with no range check here.
     */
    @GET("/webcast/interact/ktv/search_song/")
    fun searchSong(
        @Query("query") keyWord: String,
        @Query("room_id") roomId: Long,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("mode") mode: Int
    ): Observable<ApiResponse2<SongList>>

    @GET("/webcast/interact/ktv/choose/song/")
    fun chooseSong(
        @Query("room_id") roomId: Long,
        @Query("song_id") songId: Long,
        @Query("mode") mode: Int
    ): Observable<ApiResponse2<Any>>

    /**
     * Favourite calls take only the song id, with no room id, unlike the other calls.
     */
    @POST("/webcast/interact/ktv/add_favorite/")
    fun addFavorite(@Query("song_id") songId: Long): Observable<ApiResponse2<Any>>

    @POST("/webcast/interact/ktv/del_favorite/")
    fun delFavorite(@Query("song_id") songId: Long): Observable<ApiResponse2<Any>>
}
