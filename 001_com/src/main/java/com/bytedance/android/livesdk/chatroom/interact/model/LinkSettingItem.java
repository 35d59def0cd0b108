package com.bytedance.android.livesdk.chatroom.interact.model;

/**
 * One link-mic setting (LinkMicSettings.settings): its type and whether it is on.
 */
public class LinkSettingItem {
    @com.google.gson.annotations.SerializedName("type")
    public int type;
    @com.google.gson.annotations.SerializedName("value")
    public boolean value;

    public boolean isOn() {
        return value;
    }

    public boolean isEnabled() {
        return value;
    }
}
