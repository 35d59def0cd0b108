/*
 * A Runnable that calls the fragment's onHideInteraction when run, so the hide step can be handed
 * to anything that accepts a Runnable. The fragment is fixed at construction.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideInteractionRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;

    HideInteractionRunnable(AbsInteractionFragment absInteractionFragment) {
        this.fragment = absInteractionFragment;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21080).isSupported) {
            this.fragment.onHideInteraction();
        }
    }
}
