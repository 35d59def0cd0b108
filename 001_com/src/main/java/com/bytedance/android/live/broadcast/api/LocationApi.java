package com.bytedance.android.live.broadcast.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The anchor's room location: the location guide's request to show it on the room (no data in the answer). */
public interface LocationApi {
    @POST("/webcast/room/location/update/")
    Observable<ApiResponse2<Void>> updateLocationInfo(@Query("room_id") long roomId);
}
