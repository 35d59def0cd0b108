/*
 * Declares one GET endpoint for the recommended live feed; calling feed() yields an Observable of
 * an ApiResponse typed with Room data and FeedExtra extras.
 */
package com.bytedance.android.livesdk.official.feed;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.http.GET;

import io.reactivex.Observable;

public interface DLiveApi {
    @GET("webcast/d/recommend_live/")
    Observable<ApiResponse<Room, FeedExtra>> feed();
}
