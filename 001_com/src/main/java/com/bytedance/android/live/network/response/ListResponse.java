package com.bytedance.android.live.network.response;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A server answer that lists items of type T, with the plain extra block. */
public class ListResponse<T> {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("data")
    public List<T> data;
    @SerializedName("extra")
    public Extra extra;
    public transient RequestError error;
}
