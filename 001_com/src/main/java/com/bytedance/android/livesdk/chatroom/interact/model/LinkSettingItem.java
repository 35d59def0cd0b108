package com.bytedance.android.livesdk.chatroom.interact.model;

/**
 * One link-mic setting (LinkMicSettings.settings). No file reads or names its fields.
 */
public class LinkSettingItem {
}
