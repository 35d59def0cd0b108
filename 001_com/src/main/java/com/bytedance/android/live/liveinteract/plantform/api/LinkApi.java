package com.bytedance.android.live.liveinteract.plantform.api;

import com.bytedance.android.live.liveinteract.api.model.ban.BanRecord;
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data.ExtraWithLogPb;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.model.interact.LinkUserListModel;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkControlResult;
import com.bytedance.android.livesdk.chatroom.interact.model.PkInviteResult;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkInitResult;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPayInfo;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPkInfo;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkReplyResult;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The link-mic server API of a room: the guest list and permission, joining and leaving the link
 * channel, the host's permit, kick out and mute of guests, PK invites and replies, and the channel
 * of a cross-room link.
 */
public interface LinkApi {

    /** Whether the current user may link with the anchor; type is the link type asked for. The pay info is in extra (as its callers read it). */
    @GET("/webcast/linkmic_audience/check_permission/")
    Single<BaseResponse2<Object, LinkMicPayInfo>> checkPermissionV1(@Query("room_id") long roomId,
        @Query("anchor_id") long anchorId, @Query("link_type") int linkType);

    /** The users of one list of the room (waiting, linked, invitable), a page from offset. */
    @GET("/webcast/linkmic_audience/list/")
    Single<ApiResponse2<UserListResponse>> getList(@Query("room_id") long roomId,
        @Query("anchor_id") long anchorId, @Query("link_status") int linkStatus, @Query("offset") int offset);

    @GET("/webcast/linkmic_audience/list/")
    Single<ApiResponse2<UserListResponse>> getList(@Query("room_id") long roomId,
        @Query("anchor_id") long anchorId, @Query("link_status") int linkStatus, @Query("list_type") int listType,
        @Query("offset") int offset);

    /** The users who gave most to one linked guest. */
    @GET("/webcast/linkmic_audience/contributor_rank/")
    Observable<ApiResponse2<UserListResponse>> contributorRank(@Query("room_id") long roomId,
        @Query("to_user_id") long toUserId, @Query("offset") int offset);

    /** The anchors that can be invited to a link or a PK (the anchor link list reads it as BaseResponse2). */
    @GET("/webcast/linkmic/rivals/")
    Observable<BaseResponse2<LinkUserListModel, ExtraWithLogPb>> rivalsList(@Query("rivals_type") int rivalsType);

    /** The latest ban record of the current user for the given ban type. */
    @GET("/webcast/linkmic_audience/ban_record/")
    Single<ApiResponse2<BanRecord>> getLatestBanRecord(@Query("ban_type") long banType);

    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/join_channel/")
    Single<ApiResponse2<Object>> joinChannelV1(@Field("room_id") long roomId);

    @FormUrlEncoded
    @POST("/webcast/linkmic/join_channel/")
    Observable<ApiResponse2<Void>> joinChannelV3(@Field("channel_id") long channelId);

    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/leave/")
    Single<ApiResponse2<Object>> leave(@Field("room_id") long roomId);

    /** The anchor leaves a cross-room link. */
    @FormUrlEncoded
    @POST("/webcast/linkmic/leave/")
    Observable<ApiResponse2<Void>> anchorLeave(@Field("channel_id") long channelId, @Field("link_mode") int linkMode);

    /** The anchor ends the link of the room for every guest. */
    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/finish/")
    Observable<ApiResponse2<Object>> finishV1(@Field("room_id") long roomId, @Field("link_type") int linkType);

    @FormUrlEncoded
    @POST("/webcast/linkmic/finish/")
    Observable<ApiResponse2<Void>> finishV3(@Field("channel_id") long channelId, @Field("reason") int reason,
        @Field("link_mode") int linkMode);

    /** Lets a user who applied take a seat; the data carries that user's score. */
    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/permit/")
    Observable<ApiResponse2<LinkMicPkInfo>> permit(@Field("room_id") long roomId, @Field("to_user_id") long userId,
        @Field("sec_to_user_id") String secUid);

    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/kick_out/")
    Single<ApiResponse2<Object>> kickOut(@Field("room_id") long roomId, @Field("to_user_id") long userId,
        @Field("sec_to_user_id") String secUid);

    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/silence/")
    Observable<ApiResponse2<Void>> silence(@Field("room_id") long roomId, @Field("to_user_id") long userId);

    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/unsilence/")
    Observable<ApiResponse2<Void>> unSilence(@Field("room_id") long roomId, @Field("to_user_id") long userId);

    /** The score rules of the room's audience link of the given type, asked before turning it on. */
    @GET("/webcast/linkmic_audience/init/")
    Single<ApiResponse2<LinkInitResult>> init(@Query("room_id") long roomId, @Query("request_type") int requestType);

    /** Opens the link of the room for audience requests of the given type. */
    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/turn_on/")
    Single<ApiResponse2<LinkControlResult>> turnOnV1(@Field("room_id") long roomId, @Field("request_type") int requestType);

    /** Turns one of the room's audience link switches (mic, PK invite, gift, admin operate...) on or off. */
    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/update_setting/")
    Observable<ApiResponse2<Void>> updateSetting(@Field("room_id") long roomId, @Field("setting_key") String key,
        @Field("enabled") boolean enabled);

    /** Invites another anchor to a link with a battle (PK) of the given length in seconds. */
    @FormUrlEncoded
    @POST("/webcast/linkmic/invite/")
    Observable<ApiResponse2<PkInviteResult>> inviteWithBattleOn(@Field("link_type") int linkType,
        @Field("vendor") int vendor, @Field("room_id") long roomId, @Field("to_user_id") long toUserId,
        @Field("invite_reason") String reason, @Field("battle_duration") int duration,
        @Field("battle_mode") int battleMode, @Field("battle_type") int battleType,
        @Field("count_limit") int countLimit, @Field("sec_to_user_id") String secToUserId);

    /** Answers another anchor's invite in the given channel. */
    @FormUrlEncoded
    @POST("/webcast/linkmic/reply/")
    Observable<ApiResponse2<LinkReplyResult>> reply(@Field("channel_id") long channelId, @Field("room_id") long roomId,
        @Field("reply_status") int replyStatus, @Field("invite_user_id") long inviterId,
        @Field("user_sign") String userSign);

    /** Tells a linked anchor's room of another anchor asked to the link (no file gives the path). */
    @FormUrlEncoded
    @POST("/webcast/linkmic/cross_room_request/")
    Observable<ApiResponse2<Void>> crossRoomRequest(@Field("room_id") long roomId, @Field("to_room_id") long toRoomId,
        @Field("sec_to_user_id") String secToUserId, @Field("type") int type);

    /** Withdraws an invite or a match in the given channel. */
    @FormUrlEncoded
    @POST("/webcast/linkmic/cancel/")
    Observable<ApiResponse2<Void>> cancel(@Field("channel_id") long channelId, @Field("room_id") long roomId,
        @Field("to_room_id") long toRoomId, @Field("to_user_id") long toUserId, @Field("sec_to_user_id") String secToUserId);

    /** Sends a signalling message to the others in the channel. */
    @FormUrlEncoded
    @POST("/webcast/linkmic/send_signal/")
    Observable<ApiResponse2<Void>> sendSignalV3(@Field("channel_id") long channelId, @Field("content") String content,
        @Field("to_user_ids") String toUserIds, @Field("link_mode") int linkMode);
}
