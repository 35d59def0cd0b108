package com.bytedance.android.livesdk.livead

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livehostapi.business.depend.livead.model.MiniAppListData
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.bytedance.retrofit2.http.Url
import io.reactivex.Observable

/**
 * The room's mini app stamps: the full request URL (the host's domain and /webcast/stamp/info/),
 * with room_id sent as a query parameter.
 */
interface ILiveMiniAppApi {

    @GET
    fun getStampInfo(@Url url: String, @Query("room_id") roomId: String): Observable<ApiResponse2<MiniAppListData>>
}
