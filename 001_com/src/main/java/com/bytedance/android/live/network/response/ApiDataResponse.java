package com.bytedance.android.live.network.response;

/** A server answer with one item of type T ({@link ApiResponse2}) under the name the gift send's answer is given. */
public class ApiDataResponse<T> extends ApiResponse2<T> {
}
