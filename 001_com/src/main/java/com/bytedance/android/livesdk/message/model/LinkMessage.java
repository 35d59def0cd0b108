package com.bytedance.android.livesdk.message.model;

public class LinkMessage extends BaseMessage {
    public int link;
}
