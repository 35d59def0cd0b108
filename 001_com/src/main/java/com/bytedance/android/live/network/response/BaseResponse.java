package com.bytedance.android.live.network.response;

/** A server answer with one item of type T ({@link ApiResponse2}) under the name some requests give it. */
public class BaseResponse<T> extends ApiResponse2<T> {
}
