package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable

/** The room's game invites: its invite state, an invite to a viewer, one viewer's state, a viewer's answer. */
interface GameInviteRetrofitApi {
    @GET("/webcast/wgamex/invite/status/")
    fun status(
        @Query("room_id") roomId: Long,
        @Query("anchor_id") anchorId: Long,
        @Query("source") source: Long
    ): Observable<ApiResponse2<GameStatusResponse?>>

    @POST("/webcast/wgamex/invite/invite/")
    fun invite(
        @Query("room_id") roomId: Long,
        @Query("action") action: Int,
        @Query("target_id") targetId: Long,
        @Query("anchor_id") anchorId: Long
    ): Observable<ApiResponse2<GameInviteResponse?>>

    @GET("/webcast/wgamex/invite/user_status/")
    fun userStatus(
        @Query("room_id") roomId: Long,
        @Query("user_id") userId: Long
    ): Observable<ApiResponse2<GameUserStatusResponse?>>

    /** Invited viewer [userId]'s answer to invite [inviteId]: 1 accept, 2 refuse, 3 cancel an accept. */
    @POST("/webcast/wgamex/invite/reply/")
    fun reply(
        @Query("room_id") roomId: Long,
        @Query("invite_id") inviteId: Long,
        @Query("user_id") userId: Long,
        @Query("action") action: Int
    ): Observable<ApiResponse2<Void>>
}
