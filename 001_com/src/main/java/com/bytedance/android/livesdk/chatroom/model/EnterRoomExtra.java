package com.bytedance.android.livesdk.chatroom.model;

public class EnterRoomExtra {
    public com.bytedance.android.livesdk.message.model.FanClubMessage memberMessage;
    public long payScores;
    public int diggColor;
}
