/*
 * Stateless runnable that posts a new EntryEvent on the shared EventBus each time it runs. One
 * INSTANCE is reused, since it carries no state.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.broadcast.api.model.EntryEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PostEntryEventRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;

    private PostEntryEventRunnable() {}
    static final Runnable INSTANCE = new PostEntryEventRunnable();

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 343).isSupported) {
            return;
        }
        // A second patch check against the fragment's static redirect can stop the post.
        if (!PatchProxy.proxy(new Object[0], null, LiveBroadcastFragment.patchRedirect, true, 436).isSupported) {
            EventBus.getInstance().post(new EntryEvent());
        }
    }
}
