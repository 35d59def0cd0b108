/*
 * A Retrofit-style interface: each method describes one request through its annotations and
 * returns an RxJava Observable of the parsed answer. The list and coin requests are GETs with
 * query parameters, while the two sends are form-encoded POSTs. Only sendGift's answer is wrapped
 * in ApiDataResponse rather than ApiResponse2.
 */
package com.bytedance.android.livesdk.gift.platform.core.api;

import com.bytedance.android.live.network.response.ApiDataResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftListResponse;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * The gift requests of GiftManager: a room's gift list, and sending a gift or a prop to a user in
 * a room.
 */
public interface GiftApi {
    /**
     * The scene and the anchor's id travel as query parameters next to the room id.
     */
    @GET("/webcast/gift/list/")
    Observable<ApiResponse2<GiftListResponse>> getGiftList(@Query("room_id") long roomId,
                                                          @Query("fetch_giftlist_from") int scene,
                                                          @Query("sec_anchor_id") String secAnchorId);

    /** The user's XG coins (a count). */
    @GET("/webcast/gift/xg_coin/")
    Observable<ApiResponse2<Long>> getXgCoin();

    /**
     * FormUrlEncoded lets the Field parameters below go in the POST body as form fields.
     */
    @FormUrlEncoded
    @POST("/webcast/gift/send/")
    Observable<ApiDataResponse<GiftListData>> sendGift(@Field("gift_id") long giftId, @Field("room_id") long roomId,
                                                    @Field("to_user_id") long toUserId, @Field("count") int count);

    @FormUrlEncoded
    @POST("/webcast/gift/send_prop/")
    Observable<ApiResponse2<GiftListData>> sendProp(@Field("prop_id") long propId, @Field("room_id") long roomId,
                                                    @Field("to_user_id") long toUserId, @Field("count") int count);
}
