/*
 * Passes each Long emitted by an RxJava stream to PortraitInteractionFragment.updateTimer.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PortraitTimerConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final PortraitInteractionFragment fragment;

    PortraitTimerConsumer(PortraitInteractionFragment portraitInteractionFragment) {
        this.fragment = portraitInteractionFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 22524).isSupported) {
            // A non-Long item makes the cast throw ClassCastException.
            this.fragment.updateTimer((Long) obj);
        }
    }
}
