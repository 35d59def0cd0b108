/*
 * A room message carrying a list of stamps; the constructor tags it STAMP_MESSAGE.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

import java.util.List;

public class StampMessage extends BaseMessage {
    public List<StampMessageInfo> stamps;

    public StampMessage() {
        this.type = MessageType.STAMP_MESSAGE;
    }
}
