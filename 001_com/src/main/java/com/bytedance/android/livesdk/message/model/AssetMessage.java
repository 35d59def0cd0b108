package com.bytedance.android.livesdk.message.model;

public class AssetMessage extends BaseMessage {
    public GiftMessage3 room;
}
