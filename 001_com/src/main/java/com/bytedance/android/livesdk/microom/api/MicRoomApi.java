package com.bytedance.android.livesdk.microom.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.microom.api.model.NextRoomData;
import com.bytedance.android.livesdk.microom.api.model.ShowInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The mic room's (official channel's) requests. */
public interface MicRoomApi {
    /** The channel's programme: the shows of its anchors, by time. */
    @GET("/webcast/room/official/show_list/")
    Observable<ApiResponse2<ShowInfo>> getShowListInfo(@Query("room_id") long roomId);

    /** The room that the channel's user moves on to next. */
    @GET("/webcast/room/official/next_room/")
    Observable<ApiResponse2<NextRoomData>> getNextRoomData(@Query("channel_uid") long channelUserId);
}
