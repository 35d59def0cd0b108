package com.bytedance.android.live.network.response;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

/**
 * A server answer that carries one item of type T. A status other than 0 is a failure, and
 * error then holds what "data" said about it.
 */
public class ApiResponse2<T> {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("data")
    public T data;
    @SerializedName("extra")
    public Extra extra;
    public transient RequestError error;
    /** The request's log id, taken from extra when the answer is parsed. */
    public transient String logId;
}
