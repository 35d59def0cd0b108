package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/** The live challenge entries (setting live_challenge_config); all off unless the server turns them on. */
public final class LiveChallengeConfig {
    @SerializedName("show_challenge")
    public boolean showChallenge;
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("challenge_entry")
    public String challengeEntry = "";
}
