package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * A server answer that carries one item of type T and an extra block of type E. A status other
 * than 0 is a failure, and error then holds what "data" said about it.
 */
public class BaseResponse2<T, E> {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("data")
    public T data;
    @SerializedName("extra")
    public E extra;
    public transient RequestError error;
}
