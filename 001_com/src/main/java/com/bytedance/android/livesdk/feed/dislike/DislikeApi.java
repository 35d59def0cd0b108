package com.bytedance.android.livesdk.feed.dislike;

import com.bytedance.android.live.base.model.live.DislikeResult;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Tells the live server that the user does not want rooms like this one in the feed.
 */
public interface DislikeApi {
    @FormUrlEncoded
    @POST("/webcast/feed/dislike/")
    Observable<ApiResponse2<DislikeResult>> dislike(@Field("room_id") long roomId, @Field("owner_id") long ownerId,
                                                    @Field("request_id") String requestId, @Field("enter_source") String source,
                                                    @Field("log_pb") String logPb);
}
