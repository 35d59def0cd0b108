package com.bytedance.android.livesdk.authorize

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.user.authorize.AuthorizeGuide
import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable

/**
 * The authorize guide's requests (no file gives their paths): the authorizations that a source
 * needs with the user's state of each, and the user's answers, each answered with the guide anew.
 */
interface AuthorizeApi {
    @GET("webcast/user/authorize/guide/")
    fun getAuthorizeGuide(@Query("source") source: String): Observable<ApiResponse2<AuthorizeGuide>>

    /** The user gave the authorization of [type] ("content", "relation") in the host's grant. */
    @FormUrlEncoded
    @POST("webcast/user/authorize/grant/")
    fun grant(@Field("source") source: String, @Field("type") type: String): Observable<ApiResponse2<AuthorizeGuide>>

    /** The user applies to move their verified real name to this account. */
    @FormUrlEncoded
    @POST("webcast/user/authorize/real_name/")
    fun applyRealName(@Field("source") source: String): Observable<ApiResponse2<AuthorizeGuide>>
}
