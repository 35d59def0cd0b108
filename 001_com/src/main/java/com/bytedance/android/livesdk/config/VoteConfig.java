package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/** The gift vote (setting live_vote_config): its page and switches, off unless above 0. */
public final class VoteConfig {
    @SerializedName("url")
    public String url = "";
    @SerializedName("vote_enabled")
    public int voteEnabled;
    @SerializedName("enable")
    public int enable;
}
