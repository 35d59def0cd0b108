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

    // Used by Gson so that the field defaults apply to keys missing from the JSON.
    private MessageRateLimit() {
    }

    // The arguments are applied to the fields.
    public MessageRateLimit(int repeatCount, int anchorRateLimit, int audienceRateLimit) {
        this.repeatCount = repeatCount;
        this.anchorRateLimit = anchorRateLimit;
        this.audienceRateLimit = audienceRateLimit;
    }
}
