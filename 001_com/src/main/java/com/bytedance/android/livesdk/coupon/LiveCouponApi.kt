package com.bytedance.android.livesdk.coupon

import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query

import io.reactivex.Observable

/**
 * Declares the two coupon endpoints: a GET that fetches a room's current coupon and a form-encoded
 * POST that applies it.
 */
interface LiveCouponApi {

    @GET("https://coupon-api.live.example/live/coupon/getcurrent/")
    fun queryCurCouponInfo(@Query(a = "room_id") roomId: Long): Observable<CouponInfoResponse>

    @FormUrlEncoded
    @POST("https://coupon-api.live.example/live/coupon/apply/")
    fun tryApplyCurCouponInfo(@FieldMap params: Map<String, String>): Observable<CouponApplyResponse>
}
