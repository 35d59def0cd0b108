package com.bytedance.android.livesdk.chatroom.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.FansClubHolder;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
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
}
