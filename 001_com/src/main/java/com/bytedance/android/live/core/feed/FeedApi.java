/*
 * Declares the live feed HTTP endpoints as a Retrofit-style interface. Each method sends a GET to
 * the URL the caller passes, adds its other arguments as query keys, and returns an Observable
 * that emits an ApiResponse of FeedItem data with FeedExtra. Every method carries the PbRequest
 * FEED marker.
 */
package com.bytedance.android.live.core.feed;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.network.annotation.PbRequest;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

public interface FeedApi {
    /**
     * The second argument is sent as max_time and the third as req_from, followed by is_draw and
     * draw_room_id.
     */
    @PbRequest(value = PbRequest.PbRequestType.FEED)
    @GET
    Observable<ApiResponse<FeedItem, FeedExtra>> feed(@Url String url,
            @Query(value = "max_time") long count,
            @Query(value = "req_from") String latitude,
            @Query(value = "is_draw") long fromRoomId,
            @Query(value = "draw_room_id") long roomId);

    /**
     * Sends the same query as the overload above, plus draw_room_owner_id and enter_source.
     */
    @PbRequest(value = PbRequest.PbRequestType.FEED)
    @GET
    Observable<ApiResponse<FeedItem, FeedExtra>> feed(@Url String url,
            @Query(value = "max_time") long count,
            @Query(value = "req_from") String latitude,
            @Query(value = "is_draw") long fromRoomId,
            @Query(value = "draw_room_id") long roomId,
            @Query(value = "draw_room_owner_id") long ownerId,
            @Query(value = "enter_source") String enterSource);

    /**
     * Leaves out the draw keys and sends only max_time, req_from and enter_source.
     */
    @PbRequest(value = PbRequest.PbRequestType.FEED)
    @GET
    Observable<ApiResponse<FeedItem, FeedExtra>> feed(@Url String url,
            @Query(value = "max_time") long count,
            @Query(value = "req_from") String latitude,
            @Query(value = "enter_source") String enterSource);

    /**
     * Pages by an explicit offset key instead of the draw and source keys.
     */
    @PbRequest(value = PbRequest.PbRequestType.FEED)
    @GET
    Observable<ApiResponse<FeedItem, FeedExtra>> newFeed(@Url String url,
            @Query(value = "max_time") long count,
            @Query(value = "req_from") String latitude,
            @Query(value = "offset") long offset);
}
