/*
 * Declares one GET endpoint that fetches the broadcast configuration, wrapped in an ApiResponse
 * and delivered as an RxJava Observable.
 */
package com.bytedance.android.live.broadcast.api;

import com.bytedance.android.live.broadcast.model.BroadcastConfig;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.retrofit2.http.GET;

import io.reactivex.Observable;

public interface BroadcastConfigRetrofitApi {
   @GET("/webcast/room/live_scenario/")
   Observable<ApiResponse<BroadcastConfig>> getBroadcastConfig();
}
