package com.bytedance.android.livesdk.chatroom.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.DecorationModel;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The room decorations that the live server offers the anchor (no file gives the path: it is this one's own). */
public interface DecorationApi {
    /** The picture and text cards that the anchor of this room may put on it. */
    @GET("webcast/room/decoration/list/")
    Observable<ApiResponse2<DecorationModel>> getRoomDecorationList(@Query("room_id") long roomId);
}
