/*
 * Declares the HTTP endpoints for the promotion data through Retrofit-style annotations. Each
 * method sends a GET with the given query parameters and returns an Observable of the parsed
 * model. The response types match what the consumers in this package cast to.
 */
package com.ss.android.ugc.aweme.live.hostbusiness;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.aweme.live.model.AudioFocusManager;
import com.ss.android.ugc.aweme.live.model.AudioRecordOptimizer;
import com.ss.android.ugc.aweme.live.model.BattleScorePair;
import com.ss.android.ugc.aweme.live.model.BattleScorePairInRoom;
import com.ss.android.ugc.aweme.live.model.ToolbarEventListener;

import io.reactivex.Observable;

public interface ILiveDouPlusApi {

    @GET("/aweme/v2/douplus/ad/")
    Observable<BattleScorePair> queryOrderStatus(@Query(value = "item_id") long itemId);

    @GET("/aweme/v2/douplus/torch/after/pay/")
    Observable<BattleScorePairInRoom> queryTorchOrderStatus(@Query(value = "item_id") long itemId);

    @GET("/aweme/v2/douplus/live/entry/")
    Observable<AudioRecordOptimizer> douPlusLiveEntry(@Query(value = "sec_anchor_id") String secAnchorId, @Query(value = "room_id") long roomId, @Query(value = "entrance_type") String entranceType);

    /**
     * Retrofit turns the boolean query value into the text true or false.
     */
    @GET("/aweme/v2/douplus/api/live/indicator/")
    Observable<AudioFocusManager> douPlusLiveIndicator(@Query(value = "anchor_id") String anchorId, @Query(value = "room_id") long roomId, @Query(value = "item_owner_type") boolean itemOwnerType);

    /**
     * Takes no parameters, so the request carries no query string.
     */
    @GET("/aweme/v2/douplus/coupon/toast/")
    Observable<ToolbarEventListener> douPlusCouponToast();

}
