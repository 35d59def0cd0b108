package com.bytedance.android.live.core.verify.api;

import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.Observable;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

/** The live server's state of a face certification, by the order of its liveness check. */
public interface IOcrVerifyApi {
    @GET("/webcast/certification/query_polling_status/")
    Observable<ApiResponse2<VerifyResponBean>> queryPollingStatus(@Query("merchant") String merchant, @Query("order_no") String orderNo);

    /** The same for a recharge's certification ({@code scene} 1). */
    @GET("/webcast/certification/query_polling_status/")
    Observable<ApiResponse2<VerifyResponBean>> queryPollingStatus(@Query("merchant") String merchant, @Query("order_no") String orderNo, @Query("scene") int scene);
}
