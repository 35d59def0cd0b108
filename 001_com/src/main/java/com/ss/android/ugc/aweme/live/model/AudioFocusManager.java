package com.ss.android.ugc.aweme.live.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The answer of /aweme/v2/douplus/api/live/indicator/: the room's promotion orders, their count and status. */
public class AudioFocusManager extends BaseResponse {
    @SerializedName("count")
    public int count;

    @SerializedName("status")
    public int status;
}
