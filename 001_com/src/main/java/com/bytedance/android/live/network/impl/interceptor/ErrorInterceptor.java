package com.bytedance.android.live.network.impl.interceptor;

import com.bytedance.android.live.network.response.RequestError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hears each request that the live server refused (a non-zero status_code) as its answer is read
 * (ResponseTypeAdapter): the status, the request's scene (none is known there) and the server's error.
 */
public interface ErrorInterceptor {
    /** The interceptors told, one of each kind (the newest registered). */
    Map<Class<?>, ErrorInterceptor> INTERCEPTORS = new ConcurrentHashMap<>();

    void onRequestError(int statusCode, String scene, RequestError error);
}
