package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

/**
 * A viewer's link as the server starts it (the answer to the viewer's apply): the link-mic id, as a
 * number and as text, and the link's RTC config.
 */
public class LinkMicResult {
    @SerializedName("link_mic_id")
    public long linkMicId;
    @SerializedName("link_mic_id_str")
    public String linkMicIdStr;
    @SerializedName("link_config")
    public String linkConfig;
}
