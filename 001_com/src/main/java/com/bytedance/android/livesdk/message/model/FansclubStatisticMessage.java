/*
 * A fans club statistics message holding a fans count and a name; its constructor sets the
 * FANS_CLUB_STATISTICS type.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class FansclubStatisticMessage extends BaseMessage {
    public long fansCount;
    public String name;

    public FansclubStatisticMessage() {
        this.type = MessageType.FANS_CLUB_STATISTICS;
    }
}
