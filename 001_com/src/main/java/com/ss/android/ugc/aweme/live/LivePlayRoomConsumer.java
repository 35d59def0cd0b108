/*
 * Receives LivePlayEvent items for LivePlayActivity and stores each event's data on the activity,
 * so the newest data replaces any earlier value.
 */
package com.ss.android.ugc.aweme.live;

import com.bytedance.android.livesdkapi.depend.event.LivePlayEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LivePlayRoomConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LivePlayActivity activity;

    LivePlayRoomConsumer(LivePlayActivity livePlayActivity) {
        this.activity = livePlayActivity;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 130985).isSupported) {
            return;
        }
        // The cast assumes the stream emits only LivePlayEvent; any other type throws
        // ClassCastException.
        this.activity.playEventData = ((LivePlayEvent) obj).data;
    }
}
