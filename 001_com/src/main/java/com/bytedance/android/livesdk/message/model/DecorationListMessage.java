package com.bytedance.android.livesdk.message.model;

public class DecorationListMessage extends BaseMessage {
    public String text;
}
