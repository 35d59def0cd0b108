package com.bytedance.android.livesdk.gift.platform.airdropgift;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.wgamex.ConfigExtraResponse;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * The airdrop play's requests (AirdropGiftController). No file gives their paths: these are the local server's.
 */
public interface AirdropGiftApi {
    /** The room's airdrop play: its config (an AirDropGiftConfig in JSON) as the answer's configExtra. */
    @GET("/webcast/gift/airdrop/config/")
    Observable<ApiResponse2<ConfigExtraResponse>> getConfig(@Query("room_id") long roomId, @Query("switch_id") long switchId,
                                                           @Query("play_kind") long playKind);

    /** The viewer agrees that the airdrop names them in the room. */
    @FormUrlEncoded
    @POST("/webcast/gift/airdrop/authorize/")
    Observable<ApiResponse2<Object>> authorize(@Field("room_id") long roomId, @Field("play_kind") long playKind);
}
