package com.bytedance.android.livesdk.feed.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the server says about a tab list: when it made it (a kept meta is not replaced by an older
 * one).
 */
public final class FeedMeta {
    @SerializedName("now")
    public long now;
}
