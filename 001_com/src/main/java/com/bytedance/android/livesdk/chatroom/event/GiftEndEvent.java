package com.bytedance.android.livesdk.chatroom.event;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.message.CommonMessageData;

/**
 * A normal gift's combo ended (put under "data_normal_gift_end_event"): who sent it, the gift's text
 * and count, and the numbers the chat's gift line shows.
 */
public class GiftEndEvent {
    public final User user;
    public final String text;
    public final long count;
    public long giftId;
    public int repeatCount;
    public int comboCount;
    public int groupCount;
    public int sendType;
    public CommonMessageData baseMessage;

    public GiftEndEvent(User user, String text, long count) {
        this.user = user;
        this.text = text;
        this.count = count;
    }
}
