/*
 * Runnable that calls the fragment's runDelayedTask when it runs. It holds only the fragment
 * reference, so the fragment stays reachable until the runnable is dropped.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InteractionPostRunnable implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final AbsInteractionFragment fragment;

    InteractionPostRunnable(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // A supported patch result skips runDelayedTask entirely.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 21108).isSupported) {
            return;
        }
        this.fragment.runDelayedTask();
    }
}
