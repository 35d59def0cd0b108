/*
 * Declares the Retrofit-style endpoints for a game invite: sending one, cancelling the room's
 * pending one, and replying to one. Every call is a POST that puts its values in the query string,
 * and each returns an Observable of the wrapped server response.
 */
package com.bytedance.android.live.broadcast.api

import com.bytedance.android.live.broadcast.api.model.InviteResult
import com.bytedance.android.live.broadcast.api.model.InviteStatus
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable

interface GameInviteApi {
    @POST("/webcast/game/invite/invite")
    fun invite(
        @Query("kind") kind: Int,
        @Query("room_id") roomId: Long,
        @Query("user_id") userId: Long,
        @Query("game_id") game_id: Long
    ): Observable<ApiResponse2<InviteStatus>>

    @POST("/webcast/game/invite/cancel")
    fun cancelInvite(@Query("room_id") roomId: Long): Observable<ApiResponse2<InviteResult>>

    @POST("/webcast/game/invite/reply")
    fun replyInvite(@Query("reply") reply: Int, @Query("from_user_id") fromUserId: Long): Observable<ApiResponse2<Any?>>
}
