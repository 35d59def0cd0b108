package com.bytedance.android.livesdk.message.model;

public class LinkMessage extends BaseMessage {
    public LinkMessage() {
        this.type = com.bytedance.android.livesdkapi.depend.message.MessageType.LINK_MIC;
    }

    public int link;
    // What the link presenters read of an anchor's link message: its kind, the channel and the
    // inviter, how the link is matched and laid out, and the app of its RTC.
    public int messageType;
    public long channelId;
    public long inviterId;
    public int matchType;
    public int layoutType;
    public String extraInfo;
    public String appId;
    /** The user the message is about (a guest silenced or let speak again). */
    public long userId;
}
