package com.bytedance.android.livesdk.gift.platform.core.api;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * The request for the props the user owns in a room; the answer's props list holds them.
 */
public interface PropApi {
    @GET("/webcast/gift/prop/list/")
    Observable<ApiResponse2<GiftListData>> getPropList(@Query("room_id") long roomId);
}
