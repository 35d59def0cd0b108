/*
 * Retrofit-style declarations of the welfare HTTP calls, each returning an RxJava Observable that
 * the caller subscribes to. The red packet view query carries activity, viewer, anchor and room
 * ids, while the lucky state and shark calls take a single query parameter.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.official.sendpacket.RpOpenTimeData;
import com.bytedance.android.livesdk.welfare.response.ErrorResponse;
import com.bytedance.android.livesdk.welfare.response.RedPackResponse;
import com.bytedance.android.livesdk.welfare.response.RedPacketInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

public interface WelfareRedPacketService {

    @GET("/webcast/redpacket/view/")
    Observable<ApiResponse2<RpOpenTimeData>> queryWelfareRedPacket(@Query("activity_id") String activityId, @Query("sec_target_uid") String secTargetUid, @Query("sec_anchor_id") String secAnchorId, @Query("room_id") long roomId);

    /**
     * This call and fetchRedPacketComplete take their whole address from the caller's url rather
     * than a fixed path.
     */
    @GET
    Observable<RedPackResponse> fetchRedPacketState(@Url String url);

    @GET("/webcast/dtask/luckcat/timing/")
    Observable<ApiResponse2<RedPacketInfo>> fetchLuckyState(@Query("source") String source);

    @POST
    Observable<ErrorResponse> fetchRedPacketComplete(@Url String url);

    @POST("/webcast/dtask/luckcat/timing/shark/")
    Observable<ApiResponse2<Object>> postShark(@Query("target") String target);
}
