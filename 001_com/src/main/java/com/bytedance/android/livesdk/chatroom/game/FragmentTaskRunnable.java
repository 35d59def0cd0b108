/*
 * Runnable that calls the owning fragment's runPendingTask when executed, holding a strong
 * reference to that fragment until the runnable is released.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentTaskRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    FragmentTaskRunnable(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void run() {
        // If a patch supports this call, runPendingTask is skipped.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18871).isSupported) {
            this.fragment.runPendingTask();
        }
    }
}
