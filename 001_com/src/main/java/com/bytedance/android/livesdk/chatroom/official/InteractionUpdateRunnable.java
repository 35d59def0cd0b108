/*
 * Runnable that calls the fragment's updateInteraction when run, so the update can be posted or
 * delayed.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InteractionUpdateRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialInteractionFragment fragment;

    InteractionUpdateRunnable(OfficialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19837).isSupported) {
            // Runs on whatever thread executes the runnable, since no thread switch is made here.
            this.fragment.updateInteraction();
        }
    }
}
