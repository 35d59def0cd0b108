/*
 * Declares GET requests for fans club data, each sending the anchor id as the anchor_id query
 * parameter. Two take the whole URL from the caller, and the third uses a fixed path and wraps its
 * result in ApiResponse2.
 */
package com.bytedance.android.livesdk.fansclub;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

public interface LiveFansClubApi {

    @GET
    Observable<Object> queryFansDouyinClubInfo(@Url String url, @Query("anchor_id") long anchor_id);

    @GET
    Observable<FansClubResult> queryFansClubInfo(@Url String url, @Query("anchor_id") long anchor_id);

    @GET("/webcast/fansclub/me/")
    Observable<ApiResponse2<FansClubResult>> queryFansClubMe(@Query("anchor_id") long anchor_id);
}
