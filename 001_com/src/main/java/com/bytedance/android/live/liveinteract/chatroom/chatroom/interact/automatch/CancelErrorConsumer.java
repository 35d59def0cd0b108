/*
 * Shared stateless error handler for the cancel-match request sent by
 * AutoMatchManager.stopMatching. A failed cancel changes no matching state, which stopMatching has
 * already cleared before the request completes.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CancelErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance is reused by every stopMatching call, since the consumer holds no state.
     */
    static final Consumer instance = new CancelErrorConsumer();

    private CancelErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Only the hotfix hook; the error is ignored
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11830);
    }
}
