package com.bytedance.android.live.liveinteract.plantform.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.LinkApplyResult;
import com.bytedance.android.livesdkapi.depend.model.live.GameExtraInfo;
import com.bytedance.android.livesdk.chatroom.model.linkmic.RtcLinkMicInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

/** The link-mic requests of a viewer: applying to the anchor and answering an invite. */
public interface LinkAudienceApi {

    /** Applies to link with the anchor; params carry the link type, vendor and layout. */
    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/apply/")
    Single<ApiResponse2<LinkApplyResult>> apply(@Field("room_id") long roomId, @Field("anchor_id") long anchorId,
        @FieldMap Map<String, String> params);

    /** Answers an invite or an apply; on agree the data carries the RTC link info. */
    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/reply/")
    Observable<ApiResponse2<RtcLinkMicInfo>> reply(@Field("room_id") long roomId, @Field("sec_to_user_id") String secToUserId,
        @Field("reply_status") int replyStatus, @Field("link_type") int linkType);

    /** Tells the server the apply popup was shown, so that it counts it. */
    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/apply_popup/")
    Observable<ApiResponse2<GameExtraInfo>> showApplyPopupSuccess(@Field("room_id") long roomId, @Field("type") int type);
}
