package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Message rate-limit settings, mapped from JSON by Gson through the serialized names below.
 */
public final class MessageRateLimit {
    @SerializedName("repeat_count")
    public int repeatCount = 10;
    @SerializedName("anchor_rate_limit")
    public int anchorRateLimit = 60;
    @SerializedName("audience_rate_limit")
    public int audienceRateLimit = 60;

    // The arguments are not applied; the fields keep their defaults.
    public MessageRateLimit(int repeatCount, int anchorRateLimit, int audienceRateLimit) {
    }
}
