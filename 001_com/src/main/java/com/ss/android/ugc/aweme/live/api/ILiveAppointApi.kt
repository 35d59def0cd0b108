/*
 * Declares three live-appointment HTTP endpoints for a Retrofit-style client. Each is keyed by a
 * Long group id and returns an RxJava Observable of its own response model.
 */
package com.ss.android.ugc.aweme.live.api

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointCancelResponse
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointGroupStatus
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointMakeResponse
import io.reactivex.Observable

/**
 * Make and cancel are form-encoded POSTs that carry group_id as a body field. The status check is
 * a GET that carries group_id in the query string.
 */
interface ILiveAppointApi {
    /**
     * 创建直播预约.
     *
     * @param groupID Long
     */
    @FormUrlEncoded
    @POST("/webcast/appointment/make/")
    fun makeLiveAppointment(@Field("group_id") groupID: Long): Observable<LiveAppointMakeResponse>

    /**
     * 取消直播预约.
     *
     * @param groupID Long
     */
    @FormUrlEncoded
    @POST("/webcast/appointment/cancel/")
    fun cancelLiveAppointment(@Field("group_id") groupID: Long): Observable<LiveAppointCancelResponse>

    /**
     * 检查直播预约状态.
     *
     * @param groupID Long
     */
    @GET("/webcast/appointment/group/status/")
    fun checkLiveAppointmentGroupStatus(@Query("group_id") groupID: Long): Observable<LiveAppointGroupStatus>
}
