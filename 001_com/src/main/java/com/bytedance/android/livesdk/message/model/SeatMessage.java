package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

public class SeatMessage extends BaseMessage {
    public User user;
    public String title;
    public String subtitle;
    public ImageModel icon;
    public long seatId;
    public String status;
}
