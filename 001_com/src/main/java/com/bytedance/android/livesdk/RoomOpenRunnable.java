/*
 * Runnable that defers a LiveRoomFragment.openRoom call. It captures the room key, bundle, source
 * page, entry method and start time at construction and passes them unchanged when run. The room
 * opened is therefore the one chosen at creation, even if run executes later.
 */
package com.bytedance.android.livesdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomOpenRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomFragment fragment;
    private final String roomKey;
    private final Bundle bundle;
    private final String fromPage;
    private final String enterMethod;
    /**
     * Set by the creator; run forwards it as-is instead of reading a clock.
     */
    private final long startTime;

    RoomOpenRunnable(LiveRoomFragment liveRoomFragment, String roomKey, Bundle bundle, String fromPage, String enterMethod, long startTime) {
        this.fragment = liveRoomFragment;
        this.roomKey = roomKey;
        this.bundle = bundle;
        this.fromPage = fromPage;
        this.enterMethod = enterMethod;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17096).isSupported) {
            this.fragment.openRoom(this.roomKey, this.bundle, this.fromPage, this.enterMethod, this.startTime);
        }
    }
}
