package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;

public class MessageInfo {
    public String endText;
    public int color;
    public String subtitle;
    public ImageModel icon;
    public boolean enabled;
    public int type;
    public int endTime;
    public int startTime;
}
