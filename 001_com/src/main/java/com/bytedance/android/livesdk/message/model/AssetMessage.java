package com.bytedance.android.livesdk.message.model;

public class AssetMessage extends BaseMessage {
    public GiftMessage3 room;

    /** Whether the asset message carries the gift message that its chat line shows (tag 1). */
    public boolean isDisplayable() {
        return room != null;
    }
}
