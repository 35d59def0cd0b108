/*
 * Builds a Gson in which four response wrapper types are read by custom type adapters. Each
 * adapter is given the plain Gson from GsonProvider.
 */
package com.bytedance.android.live.network.impl.ninepatch

import com.bytedance.android.live.GsonProvider
import com.bytedance.android.live.network.gson.BaseListResponseTypeAdapter
import com.bytedance.android.live.network.gson.BaseResponseTypeAdapter
import com.bytedance.android.live.network.gson.ListResponseTypeAdapter
import com.bytedance.android.live.network.gson.ResponseTypeAdapter
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.network.response.BaseResponse2
import com.bytedance.android.live.network.response.ListResponse
import com.google.gson.Gson

object GsonInitializer {
    /**
     * The invoke operator lets callers write GsonInitializer() as if it were a constructor, and
     * each call creates a new Gson instance.
     */
    operator fun invoke(): Gson {
        val gson = GsonProvider.getGson()
        // The base Gson is created before these adapters are registered, so only the returned
        // instance has them and the Gson handed to each adapter does not.
        return GsonProvider.getGsonBuilder()
            .registerTypeAdapter(BaseResponse2::class.java, BaseResponseTypeAdapter(gson))
            .registerTypeAdapter(ApiResponse2::class.java, ResponseTypeAdapter(gson))
            .registerTypeAdapter(ApiResponse::class.java, BaseListResponseTypeAdapter(gson))
            .registerTypeAdapter(ListResponse::class.java, ListResponseTypeAdapter(gson))
            .create()
    }
}
