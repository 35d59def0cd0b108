/*
 * Declares two calls to the same "/webcast/user/" path, each emitting one User with its UserExtra
 * inside a BaseResponse2. One is a form-encoded POST whose fields come from a map; the other is a
 * GET keyed by target_uid, packed_level and sec_target_uid.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import java.util.HashMap;

import io.reactivex.Single;

/** The live server's user look-ups. */
public interface UserApi {
    /**
     * Each entry of the map becomes one form field of the POST body.
     */
    @FormUrlEncoded
    @POST("/webcast/user/")
    Single<BaseResponse2<User, User.UserExtra>> queryUser(@FieldMap HashMap<String, String> params);

    @GET("/webcast/user/")
    Single<BaseResponse2<User, User.UserExtra>> queryUser(@Query("target_uid") long userId, @Query("packed_level") long packedLevel,
                                                          @Query("sec_target_uid") String secUserId);
}
