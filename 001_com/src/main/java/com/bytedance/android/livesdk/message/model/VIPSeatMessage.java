/*
 * A room message listing the top users and a total count; the constructor tags it
 * VIP_SEAT_MESSAGE.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import java.util.List;

public class VIPSeatMessage extends BaseMessage {
    public List<User> topUsers;
    public long totalCount;

    public VIPSeatMessage() {
        this.type = MessageType.VIP_SEAT_MESSAGE;
    }
}
