package com.bytedance.android.live.liveinteract.chatroom.chatroom.api;

import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data.ExtraWithLogPb;
import com.bytedance.android.live.liveinteract.api.data.StealTowerResponse;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.FeedbackIssues;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.network.response.SimpleResponse;
import com.bytedance.android.livesdk.chatroom.model.pk.PkSearchResult;
import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The PK requests of an anchor: random matching, opening the battle and its state. */
public interface LinkPKApi {

    /** One tick of a random match; the data names the rival once one is found. */
    @GET("/webcast/linkmic/auto_match/")
    Observable<BaseResponse2<LinkAutoMatchModel, ExtraWithLogPb>> autoMatch(@Query("request_time") long requestTime,
        @Query("first_request") int firstRequest, @Query("pk_mode") int pkMode, @Query("auto_match_flag") int autoMatchFlag);

    @FormUrlEncoded
    @POST("/webcast/linkmic/cancel_match/")
    Observable<ApiResponse2<Object>> cancleMatch();

    /** Opens the battle in a linked channel for the given seconds. */
    @FormUrlEncoded
    @POST("/webcast/battle/open/")
    Observable<SimpleResponse<Void>> openBattle(@Field("channel_id") long channelId, @Field("invite_type") int inviteType,
        @Field("match_type") int matchType, @Field("duration") int duration);

    /** The battle of a channel as it stands: settings, scores and anchors. */
    @GET("/webcast/battle/stats/")
    Observable<ApiResponse2<BattleInfo>> battleStats(@Query("channel_id") long channelId, @Query("anchor_id") long anchorId,
        @Query("sec_anchor_id") String secAnchorId);

    /** The steal tower of the battle in a channel, as the room {@code roomId} sees it. */
    @GET("/webcast/battle/steal_tower/")
    Observable<ApiResponse2<StealTowerResponse>> stealTower(@Query("channel_id") long channelId, @Query("room_id") long roomId);

    /** The PK rivals whose name holds the keyword, a page of them from the offset. */
    @GET("/webcast/linkmic/search/")
    Observable<ApiResponse2<PkSearchResult>> searchRivals(@Query("keyword") String keyword, @Query("offset") int offset,
        @Query("count") int count);

    /** The kinds of problem an anchor may report about a PK, and those about the rival. */
    @GET("/webcast/linkmic/feedback/issues/")
    Observable<ApiResponse2<FeedbackIssues>> feedbackIssues();

    /** An anchor's report about a PK: its kind, the problems picked (comma separated), own words, problems with the rival. */
    @FormUrlEncoded
    @POST("/webcast/linkmic/feedback/")
    Observable<ApiResponse2<Void>> feedback(@Field("room_id") long roomId, @Field("category") String category,
        @Field("issues") String issues, @Field("content") String content, @Field("rival_issues") String rivalIssues);
}
