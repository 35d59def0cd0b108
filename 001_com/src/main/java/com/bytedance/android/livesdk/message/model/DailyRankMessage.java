package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * A room message that the proto registry names; no file gives its fields past the common header.
 */
public class DailyRankMessage extends BaseMessage {

    public DailyRankMessage() {
        this.type = MessageType.DAILY_RANK;
    }
}
