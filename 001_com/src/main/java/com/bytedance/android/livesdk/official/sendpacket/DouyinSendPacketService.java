package com.bytedance.android.livesdk.official.sendpacket;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

/** The official room's send-packet task requests: when the packet panel opens, and the viewer's task status. */
public interface DouyinSendPacketService {
    /** Whether the room's packet task (by its key) is open, after what delay (s) and at which page. */
    @GET("/webcast/dtask/query_rp_open_time/")
    Observable<ApiResponse2<RpOpenTimeData>> queryRedPacket(@Query("room_id") long roomId, @Query("task_key") String taskKey);

    /** Whether the packet panel shows for the viewer now, and how many tasks are left. */
    @GET
    Observable<ApiResponse2<SendPacketInfo>> queryTaskStatus(@Url String url, @Query("room_id") long roomId);
}
