package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * The official channel's notice to the anchor of a mic room: the anchor's slot ends at endTime
 * (server time, seconds), when content is shown.
 */
public class OfficialChannelAnchorMessage extends BaseMessage {
    public long endTime;
    public String content;

    public OfficialChannelAnchorMessage() {
        this.type = MessageType.OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE;
    }
}
