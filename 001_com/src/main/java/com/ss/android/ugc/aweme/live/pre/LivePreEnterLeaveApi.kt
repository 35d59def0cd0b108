/*
 * Declares the form-encoded POST calls a client makes around a live room: pre-enter, pre-leave and
 * a heartbeat, each answered with a LiveResponse. The Factory companion builds a Retrofit
 * implementation against the live domain over HTTPS, unless a hot patch supplies the instance.
 * Every request carries room_id. Pre-enter also sends its flag fields and merges any extra entries
 * from fieldMap.
 */
package com.ss.android.ugc.aweme.live.pre

import com.bytedance.android.live.network.annotation.PbRequest
import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.live.Live
import com.ss.android.ugc.aweme.live.response.LiveResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import java.util.HashMap

interface LivePreEnterLeaveApi {
    companion object Factory {
        // Hot-patch hook
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Each call builds a new Retrofit instance and proxy; nothing is cached here.
         */
        fun createApi(): LivePreEnterLeaveApi {
            val result = PatchProxy.proxy(
              arrayOf<Any>(),this,LivePreEnterLeaveApi.Factory.changeQuickRedirect,false,131975
            )
            // A patch that handles this call must return a LivePreEnterLeaveApi, because its
            // result is cast without a check.
            if (result.isSupported) {
                return result.result as LivePreEnterLeaveApi
            }
            return (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService).createNewRetrofit(
                 "https://" + Live.getLiveDomain()
            )
                .create(LivePreEnterLeaveApi::class.java) as LivePreEnterLeaveApi
        }
    }

    /**
     * The flag-like fields are sent as Longs. Entries from fieldMap are added as extra form fields
     * next to the named ones.
     */
    @PbRequest(PbRequest.PbRequestType.ROOM)
    @FormUrlEncoded
    @POST("/webcast/room/pre_enter/")
    fun preEnterRoom(
        @Field("room_id")
        roomId: Long,
        @Field("hold_living_room")
        holdLivingRoom: Long,
        @Field("is_login")
        isLogin: Long,
        @Field("enter_from_uid_by_shared")
        enterFromUidByShared: Long,
        @FieldMap
        fieldMap: HashMap<String, String?>?
    ): Observable<LiveResponse<Any>>?

    @FormUrlEncoded
    @POST("/webcast/room/pre_leave/")
    fun preLeaveRoom(
        @Field("room_id")
        roomId: Long
    ): Observable<LiveResponse<Any>>?

    @FormUrlEncoded
    @POST("/webcast/im/heartbeat/")
    fun heartbeat(
        @Field("room_id")
        roomId: Long,
        @Field("live_id")
        liveId: Int,
        @Field("identity")
        identity: String?,
        @Field("cursor")
        cursor: Int
    ): Observable<LiveResponse<Any>>?
}
