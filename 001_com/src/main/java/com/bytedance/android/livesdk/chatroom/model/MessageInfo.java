package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class MessageInfo {
    public String endText;
    public int color;
    public String subtitle;
    public ImageModel icon;
    public boolean enabled;
    public int type;
    public int endTime;
    public int startTime;
    // A lucky box rush's answer: whether the viewer may still rush, whether the rush got something, and what.
    @SerializedName("can_rush")
    public boolean canRush;
    @SerializedName("success")
    public boolean success;
    @SerializedName("diamond_count")
    public long diamondCount;
    @SerializedName("money")
    public long money;
}
