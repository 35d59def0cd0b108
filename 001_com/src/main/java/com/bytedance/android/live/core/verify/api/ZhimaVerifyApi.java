package com.bytedance.android.live.core.verify.api;

import com.bytedance.android.live.core.verify.responbean.VerifyTokenBean;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.SimpleResponse;
import com.bytedance.android.livesdk.model.ZhimaStatusResponse;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The live server's real-name certification: the name and ID submitted (for a recharge through the
 * common submit, with scene "1"), answered with the token of the liveness check that follows, and
 * the user's certification state.
 */
public interface ZhimaVerifyApi {
    @FormUrlEncoded
    @POST("/webcast/certification/common_submit/")
    Observable<ApiResponse2<VerifyTokenBean>> getCertificationCommonSubmit(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/webcast/certification/submit/")
    Observable<SimpleResponse<VerifyTokenBean>> getCertificationSubmit(@FieldMap Map<String, String> fields);

    @GET("/webcast/certification/status/")
    Observable<ApiResponse2<ZhimaStatusResponse>> getCertificationStatus();
}
