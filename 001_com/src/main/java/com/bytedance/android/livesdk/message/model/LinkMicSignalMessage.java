package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdk.message.LinkSignalMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

/** A room message (LINK_MIC_SIGNAL) carrying the signal one anchor of a link sent to the others. */
public class LinkMicSignalMessage extends BaseMessage {
    public LinkSignalMessage signal;

    public LinkMicSignalMessage() {
        this.type = MessageType.LINK_MIC_SIGNAL;
    }
}
