/*
 * Rx consumer that shows the broadcast floating window each time it receives a Long, resolving the
 * window manager through ServiceManager on every call.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FloatWindowConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment fragment;

    FloatWindowConsumer(LiveBroadcastFragment liveBroadcastFragment) {
        this.fragment = liveBroadcastFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, redirect, false, 344).isSupported) {
            return;
        }
        // The incoming value must be a Long, or this cast throws ClassCastException. The value
        // only feeds the patch check and is not used otherwise.
        Long time = (Long) obj;
        if (!PatchProxy.proxy(new Object[] {time}, this.fragment, LiveBroadcastFragment.patchRedirect, false, 457).isSupported) {
            // Uses the fragment's context as it is when the value arrives, not when the consumer
            // was built.
            ServiceManager.getService(IBroadcastService.class).broadcastFloatWindowManager().show(this.fragment.getContext());
        }
    }
}
