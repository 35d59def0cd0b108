/*
 * Declares a Retrofit-style service call that fetches the koi entrance status for one room as an
 * Rx Observable. The caller passes the full request URL and the room id, which is sent as the
 * room_id query parameter.
 */
package com.bytedance.android.livesdk.koi;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

public interface EntranceApi {
    @GET
    Observable<BaseResponse2<KoiRoomStatusResponse, Extra>> getKoiEntranceStatus(@Url String url, @Query(a = "room_id") String roomId);
}
