/*
 * Retrofit declarations of the live server's follow requests: both methods POST to the same
 * relation-update path and differ in the type value and the parameters they send.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import java.util.Map;

import io.reactivex.Observable;

/** The live server's follow requests: type 1 follows the user, any other type unfollows. */
public interface FollowApi {
    /**
     * Form-encoded, so the extra field map goes in the body while the target, the room and both
     * sec ids go as query parameters; CurrentUser.follow sends type 1 and an empty map.
     */
    @FormUrlEncoded
    @POST("/webcast/user/relation/update/")
    Observable<ApiResponse2<FollowResponse>> follow(@Query("type") int type, @Query("to_user_id") long toUserId,
                                                    @Query("current_room_id") long roomId, @Query("sec_user_id") String secUserId,
                                                    @Query("sec_to_user_id") String secToUserId, @FieldMap Map<String, String> extra);

    /**
     * Sends only query parameters. CurrentUser.unfollow passes type 0, while changeFollowStatus
     * passes the request's prior follow status as the type.
     */
    @POST("/webcast/user/relation/update/")
    Observable<ApiResponse2<FollowResponse>> unfollow(@Query("type") int type, @Query("sec_user_id") String secUserId,
                                                      @Query("to_user_id") long toUserId, @Query("sec_to_user_id") String secToUserId,
                                                      @Query("current_room_id") long roomId);
}
