package com.bytedance.android.livesdk.chatroom.interact.model;

/** The server's answer to an admin's link invite of a viewer, handed on to the presenter's guestListener. */
public class InviteResult {
}
