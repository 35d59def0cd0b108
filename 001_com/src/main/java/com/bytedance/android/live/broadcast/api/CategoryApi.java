package com.bytedance.android.live.broadcast.api;

import com.bytedance.android.live.broadcast.model.Category;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import java.util.List;

import io.reactivex.Observable;

/** The categories an anchor may file a broadcast under, each with its sub-categories. */
public interface CategoryApi {
    @GET("/webcast/room/category/all/")
    Observable<ApiResponse2<List<Category>>> getAllCategory(@Query("scene") int scene);
}
