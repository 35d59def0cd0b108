package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;

/** The "extra" block of a server answer: the server's time and the log id of the request. */
public class Extra {
    /** Server time of the answer, in milliseconds. */
    @SerializedName("now")
    public long now;
    @SerializedName("log_id")
    public String logId;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("total")
    public int total;
}
