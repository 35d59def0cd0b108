/*
 * Shared stateless success handler for the cancel-match request sent by
 * AutoMatchManager.stopMatching. The response only reaches the PatchProxy hook, so a successful
 * cancel changes no matching state.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CancelSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance is reused by every stopMatching call, since the consumer holds no state.
     */
    static final Consumer instance = new CancelSuccessConsumer();

    private CancelSuccessConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Only the hotfix hook; the result is ignored
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11829);
    }
}
