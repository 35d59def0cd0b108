package com.bytedance.android.live.network.response;

/** A server answer whose callers read no item, only whether it succeeded ({@link ApiResponse2}). */
public class SimpleResponse<T> extends ApiResponse2<T> {
}
