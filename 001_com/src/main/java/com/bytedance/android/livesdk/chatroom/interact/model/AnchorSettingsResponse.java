package com.bytedance.android.livesdk.chatroom.interact.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer with an anchor's link switches. */
public class AnchorSettingsResponse {
    @SerializedName("settings")
    public AnchorSettings settings;
}
