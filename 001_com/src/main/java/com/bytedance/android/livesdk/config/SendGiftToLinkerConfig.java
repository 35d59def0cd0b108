package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/** Whether gifts may go to a linked guest or anchor, and whether its switch shows; off by default. */
public final class SendGiftToLinkerConfig {
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("show_switch")
    public boolean showSwitch;
}
