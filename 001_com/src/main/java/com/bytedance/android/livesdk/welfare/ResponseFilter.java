package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.functions.Predicate;

/** Lets through a welfare red packet answer that carries its open time. */
public final class ResponseFilter implements Predicate<ApiResponse2<?>> {
    static final ResponseFilter INSTANCE = new ResponseFilter();

    private ResponseFilter() {
    }

    @Override
    public boolean test(ApiResponse2<?> response) {
        return response != null && response.data != null;
    }
}
