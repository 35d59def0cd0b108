/*
 * A shared consumer that ignores every value passed to it; the only thing it runs is the hotfix
 * hook.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One shared instance; the private constructor prevents any others from being created.
     */
    public static final io.reactivex.functions.Consumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Only passes through the hotfix hook; otherwise does nothing.
        PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12172);
    }
}
