package com.bytedance.android.livesdk.feed.roomdetector;

import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import java.util.Map;

import io.reactivex.Observable;

/** The feed's room requests. */
public interface RoomRetrofitApi {
    /** One room by the parameters given (room_id, pack_level), with the server's time in extra. */
    @FormUrlEncoded
    @POST("webcast/room/info/")
    Observable<DataResponse<Room>> fetchRoom(@FieldMap Map<String, String> params);
}
