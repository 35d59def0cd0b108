/*
 * Declares two GET endpoints for LiveAdServiceImpl, reached through ApiServiceProvider. Each takes
 * the full URL at call time, adds sec_uid and room_id as query parameters and emits the parsed
 * result as an Observable.
 */
package com.bytedance.android.livesdk.livead

import com.bytedance.android.livehostapi.business.depend.livead.model.AdCountResult
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveResult
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.bytedance.retrofit2.http.Url

import io.reactivex.Observable

interface ILiveAdApi {

    @GET
    fun getCardCount(@Url url: String, @Query("sec_uid") secUid: String, @Query("room_id") roomId: String): Observable<AdCountResult>

    /**
     * LiveAdServiceImpl.commitCardRemove calls this with the card remove-all URL.
     */
    @GET
    fun commitCardSwitch(@Url url: String, @Query("sec_uid") secUid: String, @Query("room_id") roomId: String): Observable<AdRemoveResult>
}
