package com.bytedance.android.livesdk.banner;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The room's activity banners: one panel with a slot per place on the screen. */
public interface InRoomBannerApi {
    @GET("webcast/room/activity_panel/")
    Observable<ApiResponse2<ActivityPanelInfo>> fetchPanel(@Query("room_id") long roomId);
}
