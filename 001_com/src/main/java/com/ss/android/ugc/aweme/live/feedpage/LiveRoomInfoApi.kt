/*
 * Retrofit declaration that looks up a user's live room with a GET, sending the user id and an
 * optional sec_user_id as query parameters. Both the observable and its item are nullable.
 */
package com.ss.android.ugc.aweme.live.feedpage

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable

interface LiveRoomInfoApi {
    @GET("/webcast/room/info_by_user/")
    fun fetchUserRoom(
        @Query("user_id")
        userId: Long,
        @Query("sec_user_id")
        secUid: String?
    ): Observable<LiveRoomInfoResponse?>?

    companion object {
        // Hot-patch hook
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
