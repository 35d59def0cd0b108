package com.bytedance.android.live.broadcast.bgbroadcast;

import com.bytedance.android.livesdkapi.LiveFinishNotifier;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The game broadcast screen's watch of its room: while it runs, a room ended elsewhere
 * (LiveFinishNotifier) reaches the screen through RoomCloseListener.
 */
public final class BgBroadcastFragment$2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BgBroadcastFragment this$0;
    private final RoomCloseListener listener;

    BgBroadcastFragment$2(BgBroadcastFragment fragment) {
        this.this$0 = fragment;
        this.listener = new RoomCloseListener(this);
    }

    void start() {
        LiveFinishNotifier.addListener(listener);
    }

    void stop() {
        LiveFinishNotifier.removeListener(listener);
    }
}
