package com.bytedance.android.live.network.response;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

/**
 * A server answer that carries no data, only whether the request went through (status 0) and the
 * extra block.
 */
public class SimpleResponse {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("extra")
    public Extra extra;
}
