/*
 * Keeps a reference to the live room fragment it is created for and serves as a TextWidgetFlags
 * flag listener.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.livesdk.chatroom.helper.TextWidgetFlags;

public final class LiveRoomBindingListener implements TextWidgetFlags.FlagListener {
    private final LiveRoomFragment fragment;

    LiveRoomBindingListener(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }
}
