package com.bytedance.android.livesdk.chatroom.event;

/** Asks the toolbar to lay out its buttons anew. */
public class RefreshToolbarEvent {
}
