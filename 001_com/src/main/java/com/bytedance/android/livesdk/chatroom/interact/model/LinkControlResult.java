package com.bytedance.android.livesdk.chatroom.interact.model;

/** The server's answer to turning the anchor's link on or off. No file reads its fields. */
public class LinkControlResult {
}
