package com.bytedance.android.livesdk.chatroom.model;

/** The extra block of the enter-room answer: the server's time and what entering gave the viewer. */
public class EnterRoomExtra extends com.bytedance.android.live.base.model.Extra {
    public com.bytedance.android.livesdk.message.model.FanClubMessage memberMessage;
    public long payScores;
    public int diggColor;
}
