package com.bytedance.android.live.broadcast.api;

import com.bytedance.android.live.broadcast.api.model.InteractEntranceResponse;
import com.bytedance.android.live.broadcast.model.DrawWordResultData;
import com.bytedance.android.live.broadcast.model.ScheduleData;
import com.bytedance.android.live.base.model.user.UriModel;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;

import io.reactivex.Observable;

import java.util.Map;
import com.bytedance.android.live.broadcast.model.CategoryInfo;

/**
 * The anchor's room requests: a room is created from the start-live preview and finished when the
 * broadcast ends.
 */
public interface BroadcastRoomApi {
    @POST("/webcast/room/create/")
    Observable<DataResponse<Room>> createRoom(@Query("title") String title, @Query("category_id") long categoryId,
            @Query("live_mode") int liveMode);

    /** The anchor's live data, which the start-live screen keeps (no file gives its path: a plain one). */
    @GET("/webcast/room/anchor/live_data/")
    Observable<ApiResponse2<com.bytedance.android.live.base.model.data.DataModel>> getLiveData();

    /** What the anchor may do in the room it starts, and its forenotice (no file gives its path: a plain one). */
    @GET("/webcast/room/anchor/permission/")
    Observable<ApiResponse2<com.bytedance.android.live.broadcast.model.PermissionResult>> getAnchorPermission();

    /** How the anchor's stream from a program of its computer stands: its application page and status. */
    @GET("/webcast/room/third_party/audit/")
    Observable<ApiResponse2<CategoryInfo>> getThirdPartyStreamInfo();

    /** The interactions (games, KTV, draw-and-guess...) that the room may offer. */
    @GET("/webcast/room/interact/entrance/")
    Observable<ApiResponse2<InteractEntranceResponse>> getInteractEntrance(@Query("room_id") long roomId);

    /** Creates the room that an anchor's pre-trial was held for, with the trial's room parameters. */
    @FormUrlEncoded
    @POST("/webcast/room/create/")
    Observable<ApiResponse2<Room>> createRoom(@FieldMap Map<String, String> params);

    /** Files the room under a hashtag, answered with the hashtag the room now has. */
    @POST("/webcast/room/hashtag/update/")
    Observable<ApiResponse2<com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo>> updateRoomHashTag(
            @Query("room_id") long roomId, @Query("hashtag_id") long hashTagId, @Query("hashtag_name") String hashTagName);

    /** The words the anchor may choose from to draw, for a draw-and-guess round. */
    @GET("/webcast/room/draw/words/")
    Observable<ApiResponse2<DrawWordResultData>> getDrawWords(@Query("room_id") long roomId);

    /** How the broadcast game {@code gameId} is played, for its control panel. */
    @GET("/webcast/room/game/control/")
    Observable<ApiResponse2<com.bytedance.android.live.broadcast.api.model.GameControlData>> getGameControl(
            @Query("room_id") long roomId, @Query("game_id") long gameId);

    /** Saves the anchor's forenotice (its fields as a form). */
    @FormUrlEncoded
    @POST("/webcast/room/forenotice/update/")
    Observable<ApiResponse2<ScheduleData>> updateForenotice(@FieldMap Map<String, String> forenotice);

    /** Uploads the anchor's cover picture (the part "file"), answered with its uri on the server. */
    @POST("/webcast/upload/image/")
    Observable<ApiResponse2<UriModel>> uploadAvatar(@Body MultipartTypedOutput body);

    @POST("/webcast/room/finish/")
    Observable<ApiResponse2<Room>> finishRoom(@Query("room_id") long roomId);
}
