package com.bytedance.android.livesdk.chatroom.api;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.livesdk.chatroom.model.BasicInfoHolder;
import com.bytedance.android.livesdk.chatroom.model.GuardInfo;
import com.bytedance.android.livesdk.chatroom.model.RoomInfo;
import com.bytedance.android.livesdk.rank.model.RankCardResponse;
import com.bytedance.android.livesdk.rank.model.vip.VipRankListResult;
import com.bytedance.android.livesdk.rank.model.vip.VipSeatResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The room's requests: the rooms of a user or of ids, the room decoration text, the background
 * image, the popularity card, the room's lucky boxes, its guard and its rank lists.
 */
public interface RoomRetrofitApi {
    /** The room a user is live in (none when the user is not live). */
    @GET("webcast/room/user_room/")
    Observable<ApiResponse2<Room>> fetchUserRoom(@Query("user_id") long userId, @Query("sec_user_id") String secUserId);

    /** One room by the parameters given (room_id, pack_level...). */
    @FormUrlEncoded
    @POST("webcast/room/info/")
    Observable<ApiResponse2<Room>> fetchRoom(@FieldMap Map<String, String> params);

    /** Whether the room's PK is promoted (shown to more viewers), with the anchor's prompt (no file gives the path). */
    @GET("webcast/battle/promotion/")
    Observable<ApiResponse2<com.bytedance.android.livesdk.chatroom.presenter.PkPromotionPresenter.Promotion>> fetchPkPromotion(@Query("room_id") long roomId);

    /** Whether the room's viewers may send voice comments and whether those play by themselves (no file gives the path). */
    @GET("webcast/room/audio_chat/config/")
    Observable<ApiResponse2<com.bytedance.android.livesdk.chatroom.model.AudioChatConfig>> fetchAudioChatConfig(@Query("room_id") long roomId);

    /** The viewer enters the room: the room as the server has it, and the server's time (no file gives the path). */
    @FormUrlEncoded
    @POST("webcast/room/enter/")
    Observable<BaseResponse2<Room, com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra>> enterRoom(@Field("room_id") long roomId);

    /** The anchor takes the cover the server picked from the live as the room's (no file gives the path). */
    @FormUrlEncoded
    @POST("webcast/room/auto_cover/use/")
    Observable<BaseResponse2<Object, Object>> useAutoCover(@Field("room_id") long roomId, @Field("cover_uri") String coverUri);

    /** Several rooms by id, comma separated, in the order asked. */
    @GET("webcast/room/batch_info/")
    Observable<ApiResponse2<List<Room>>> fetchRooms(@Query("room_ids") String roomIds);

    /** Sends the anchor's decoration text for audit; data is the audit answer. */
    @FormUrlEncoded
    @POST("webcast/room/decoration/text/")
    Observable<ApiResponse2<com.bytedance.android.livesdk.chatroom.model.DecorationTextAuditResult>> sendDecorationText(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("webcast/room/background_img/remove/")
    Observable<ApiResponse<Object, Object>> removeRoomBackgroundImg(@Field("room_id") long roomId, @Field("anchor_id") long anchorId);

    @GET("webcast/room/popular_card/")
    Observable<BaseResponse2<RankCardResponse, Extra>> queryPopularCardInfo(@Query("room_id") long roomId, @Query("anchor_id") long anchorId,
                                                                          @Query("card_type") long cardType, @Query("count") long count);

    /** The room's lucky boxes still running (each one a RoomInfo with the box's fields). */
    @GET("webcast/luckybox/box/list/")
    Observable<ListResponse<RoomInfo>> fetchLuckyBoxList(@Query("room_id") long roomId);

    /** The anchor's fans club as the viewer sees it: its page and the viewer's club (no file gives the path). */
    @GET("webcast/fansclub/room_info/")
    Observable<ApiResponse2<com.bytedance.android.livesdk.fansclub.FansClubResult>> fetchFansClubInfo(@Query("anchor_id") long anchorId);

    /** The banners of the anchor's end page of a room (the first one shows). */
    @GET("webcast/room/end_page/banner/")
    Observable<ApiResponse2<com.bytedance.android.livesdk.chatroom.model.BannerList2>> fetchEndPageBanner(@Query("room_id") long roomId);

    /** The room's guard (no file gives the path). */
    @GET("webcast/room/guard/info/")
    Observable<ApiResponse2<GuardInfo>> fetchGuardInfo(@Query("room_id") long roomId, @Query("anchor_id") long anchorId);

    /** The basic part of the room's guard list (no file gives the path). */
    @GET("webcast/room/guard/list/")
    Observable<ApiResponse2<BasicInfoHolder>> fetchGuardList(@Query("room_id") long roomId, @Query("anchor_id") long anchorId);

    /** The room's VIP users, with the privileges of a VIP and the viewer's own row (no file gives the path). */
    @GET("webcast/ranklist/vip/")
    Observable<ApiResponse2<VipRankListResult>> getVipUserRankList(@Query("room_id") long roomId);

    /** The room's VIP seat: its first VIPs and how many there are (no file gives the path). */
    @GET("webcast/ranklist/vip_seat/")
    Observable<ApiResponse2<VipSeatResult>> getVipSeat(@Query("room_id") long roomId);
    /** The room's viewers, most given first, with their count (no file gives the path). */
    @GET("webcast/ranklist/online_audience/")
    Observable<BaseResponse2<com.bytedance.android.livesdk.rank.model.CurrentRankListResponse, Extra>> queryWatchUserList(
            @Query("room_id") long roomId, @Query("last_time") long lastTime);

    /** The room's rank of the given type, the asking user's row marked (no file gives the path). */
    @GET("webcast/ranklist/room/")
    Observable<BaseResponse2<com.bytedance.android.livesdk.rank.model.CurrentRankListResponse, Extra>> fetchRankList(
            @Query("room_id") long roomId, @Query("user_id") long userId, @Query("rank_type") int rankType);

    /** The rank of the given type of the room's period (no file gives the path). */
    @GET("webcast/ranklist/period/")
    Observable<BaseResponse2<com.bytedance.android.livesdk.rank.model.CurrentRankListResponse, com.bytedance.android.livesdk.rank.model.PeriodRankExtra>> queryPeriodRankList(
            @Query("room_id") long roomId, @Query("user_id") long userId, @Query("rank_type") int rankType);

    /** The rank of everything given between the two times (no file gives the path). */
    @GET("webcast/ranklist/range/")
    Observable<BaseResponse2<com.bytedance.android.livesdk.rank.model.CurrentRankListResponse, Extra>> loadRankList(
            @Query("start_time") long startTime, @Query("end_time") long endTime);

    /** The daily rank sheet's list of the given type (12: hourly) for the room's anchor, in the settings' style (no file gives the path). */
    @GET("webcast/ranklist/hour/")
    Observable<BaseResponse2<com.bytedance.android.livesdk.rank.model.DailyRankResult, Extra>> queryRankList(
            @Query("room_id") long roomId, @Query("anchor_id") long anchorId, @Query("rank_type") int rankType,
            @Query("offset") int offset, @Query("style") int style);

    /** Asks the server to record the anchor's last recordDuration seconds (no file gives the path). */
    @GET("webcast/room/anchor_backtrack/")
    Observable<ApiResponse2<com.bytedance.android.livesdkapi.depend.model.backtrace.BacktraceInfo>> queryAnchorBacktrack(
            @Query("room_id") long roomId, @Query("record_duration") int recordDuration);

    /** Asks the server to record the room's last playSeconds for this viewer (no file gives the path). */
    @GET("webcast/room/audience_backtrack/")
    Observable<ApiResponse2<com.bytedance.android.livesdkapi.depend.model.backtrace.BacktraceInfo>> queryAudienceBacktrack(
            @Query("room_id") long roomId, @Query("play_seconds") long playSeconds, @Query("delay_seconds") long delaySeconds,
            @Query("last_record_id") long lastRecordId);
}
