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
    /**
     * The seat's kind (1: a tap on its icon in the chat line opens schemaUrl). No decoded field gives
     * these two (the decoder's tags 1 to 7 are the fields above): a seat message made on this device sets them.
     */
    public int seatType;
    public String schemaUrl;
}
