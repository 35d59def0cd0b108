package com.bytedance.android.live.liveinteract.plantform.api;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.InteractStatus;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUserListResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The link-mic requests of an anchor: inviting a viewer, the anchors to link with and friends online. */
public interface LinkAnchorApi {

    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/invite/")
    Observable<ApiResponse2<BattleSettingInRoom>> invite(@Field("room_id") long roomId,
        @Field("sec_to_user_id") String secToUserId, @Field("link_type") int linkType);

    /** The anchor's friends who are live now, at most count of them. */
    @GET("/webcast/linkmic/anchor_friends/")
    Observable<ApiResponse2<InteractStatus>> getAnchorFriends(@Query("count") long count);

    /** The anchors of a multi-anchor link in the room. */
    @GET("/webcast/linkmic/anchor_list/")
    Observable<ApiResponse2<AnchorLinkUserListResponse>> getLinkAnchorList(@Query("room_id") long roomId,
        @Query("mode") int mode, @Query("offset") int offset, @Query("count") int count,
        @Query("link_mode") int linkMode, @Query("need_history") boolean needHistory);
}
