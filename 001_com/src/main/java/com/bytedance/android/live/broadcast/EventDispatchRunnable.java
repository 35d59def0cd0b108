/*
 * Runnable that captures one RoomEvent and its fragment at construction and passes the event to
 * handleRoomEvent when run. The event can then be handled later, on whichever thread or queue
 * executes the runnable, with no other state involved.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.livesdk.chatroom.event.RoomEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EventDispatchRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;
    private final RoomEvent event;

    EventDispatchRunnable(LiveBroadcastFragment fragment, RoomEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 335).isSupported) {
            return;
        }
        this.fragment.handleRoomEvent(this.event);
    }
}
