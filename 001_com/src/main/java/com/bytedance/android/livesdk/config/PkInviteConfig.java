package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/**
 * Limits on PK invitations (setting live_pk_invite_config), times in milliseconds: off by default,
 * so no invitation is held back.
 */
public final class PkInviteConfig {
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("invite_interval")
    public long inviteInterval;
    @SerializedName("continuous_count")
    public int continuousCount;
    @SerializedName("continuous_duration")
    public long continuousDuration;
    @SerializedName("reject_count")
    public int rejectCount;
    @SerializedName("reject_duration")
    public long rejectDuration;
    @SerializedName("reject_freeze_duration")
    public long rejectFreezeDuration;
}
