package com.bytedance.android.livesdk.chatroom.interact.model;

/**
 * A user in a link-mic list (ChatRoomGiftProtoRegistry). No file reads or names its fields.
 */
public class LinkUserItem {
}
