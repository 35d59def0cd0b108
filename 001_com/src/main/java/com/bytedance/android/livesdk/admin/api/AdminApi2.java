/*
 * Declares the two HTTP endpoints for room administrators. A GET lists the admins for an anchor,
 * and a form-encoded POST changes one user's admin status in a given room. Both return RxJava
 * Observables.
 */
package com.bytedance.android.livesdk.admin.api;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.admin.model.AdminEntry;
import com.bytedance.android.livesdk.admin.model.AdminListExtra;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

public interface AdminApi2 {

    /**
     * The admin entries arrive as the response data, and the admin limit arrives in the
     * AdminListExtra extra.
     */
    @GET("/webcast/user/admin/list/")
    Observable<ApiResponse<AdminEntry, AdminListExtra>> fetchAdministrators(@Query(a = "anchor_id") long anchor_id,
        @Query(a = "sec_anchor_id") String sec_anchor_id, @Query(a = "sec_user_id") String toUserSecId);

    /**
     * Both the numeric id and the secure id are sent for the target user and for the anchor,
     * together with the current room id.
     */
    @FormUrlEncoded
    @POST("/webcast/user/admin/update/")
    Observable<ApiResponse2<Object>> updateAdmin(@Field(a = "update_type") int update_type, @Field(a = "to_user_id") long user_id, @Field(a = "sec_to_user_id") String toUserSecId, @Field(a = "anchor_id") long anchor_id,
        @Field(a = "sec_anchor_id") String sec_anchor_id, @Field(a = "current_room_id") long room_id);
}
