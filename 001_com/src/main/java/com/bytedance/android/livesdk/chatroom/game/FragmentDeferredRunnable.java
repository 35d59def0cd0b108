/*
 * Runnable that calls the owning fragment's runDeferredTask when run, keeping a strong reference
 * to the fragment until the runnable itself is released.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentDeferredRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    FragmentDeferredRunnable(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void run() {
        // A supported patch replaces the call to runDeferredTask.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18819).isSupported) {
            this.fragment.runDeferredTask();
        }
    }
}
