package com.bytedance.android.livesdk.chatroom.api;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.model.RankList;
import com.bytedance.android.livesdk.chatroom.model.FansClubHolder;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import io.reactivex.Observable;

/** The fan club requests of the fan club list. */
public interface FansClubApi {
    /**
     * Turns the automatic lighting of the viewer's fan badge for an anchor on (1) or off (0); data
     * holds the fan club with its new light status.
     */
    @FormUrlEncoded
    @POST("webcast/fansclub/auto_light/")
    Observable<ApiResponse2<FansClubHolder>> editAutoLight(@Field("anchor_id") long anchorId, @Field("auto_light") int autoLight);

    /**
     * One page of the anchors whose fan clubs the viewer is in, each with its badge and light status,
     * from {@code offset}; the extra tells whether more follow.
     */
    @GET("webcast/fansclub/auto_light_list/")
    Observable<BaseResponse2<RankList, FeedExtra>> getAutoLightList(@Query("offset") int offset, @Query("count") int count);
}
