/*
 * Retrofit-style API with one form-encoded POST that sends the set_uniq_realname field and returns
 * an Observable of a body-less ApiResponse2.
 */
package com.bytedance.android.livesdk.verify;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import io.reactivex.Observable;

public interface HotsoonVerifyApi {
    @FormUrlEncoded
    @POST("https://api.example/app/user/realname_reset/")
    Observable<ApiResponse2<Void>> unbindOldWithdrawAccount(@Field("set_uniq_realname") String str);
}
