package com.bytedance.android.livesdk.chatroom.messaging;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The room's request helper that the numbered answer relays (24, 31, or the request's own code)
 * report through; its patch hook is checked before each relay posts the answer to its handler.
 */
public final class RoomApiHelper {
    public static ChangeQuickRedirect patchRedirect;

    private RoomApiHelper() {
    }
}
