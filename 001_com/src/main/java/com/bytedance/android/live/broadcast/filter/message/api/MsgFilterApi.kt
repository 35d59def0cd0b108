/*
 * Declares the two message filter endpoints for a room, both keyed by room_id and returning
 * Observables: a GET that reads the room's MsgFilterConfig wrapped in ApiResponse2, and a POST
 * that writes the chosen filter values.
 */
package com.bytedance.android.live.broadcast.filter.message.api

import com.bytedance.android.live.broadcast.filter.message.model.MsgFilterConfig
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable

interface MsgFilterApi {

    @GET("/webcast/room/get_msg_filter/")
    fun requestMsgFilter(
            @Query(value = "room_id") roomId: Long
    ): Observable<ApiResponse2<MsgFilterConfig>>

    /**
     * Every setting travels as a query parameter rather than in a body, and the response is typed
     * Any, so callers learn only success or failure.
     */
    @POST("/webcast/room/set_msg_filter/")
    fun updateMsgFilter(
            @Query(value = "room_id") roomId: Long,
            @Query(value = "fans_club_level") fansClubLevel: Int,
            @Query(value = "user_level") userLevel: Int,
            @Query(value = "consume_total") consumeTotal: Int,
            @Query(value = "gift_amount") giftAmount: Int,
            @Query(value = "only_see_fans") onlySeeFans: Boolean
    ): Observable<ApiResponse2<Any>>
}
