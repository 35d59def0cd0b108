package com.bytedance.android.live.browser.api;

import com.bytedance.android.live.base.model.user.UriModel;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.mime.MultipartBuilder;

import io.reactivex.Single;

/** The live server's picture upload: a page's picked picture (the part "data"), answered with its uri on the server. */
public interface UploadApi {
    @POST("/webcast/upload/image/")
    Single<ApiResponse2<UriModel>> upload(@Body MultipartBuilder body);
}
