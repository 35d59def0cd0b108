package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A server answer that lists items: status, the items (T) and the extra block (E). A status
 * other than 0 is a failure, and error then holds what "data" said about it.
 */
public class ApiResponse<T, E> {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("data")
    public List<T> data;
    @SerializedName("extra")
    public E extra;
    public transient RequestError error;
}
