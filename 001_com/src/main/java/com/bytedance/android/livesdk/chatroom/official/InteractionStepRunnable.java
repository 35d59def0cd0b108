/*
 * Runnable that calls the fragment's runInteractionStep on whatever thread or handler runs it, so
 * the step can be posted or scheduled.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InteractionStepRunnable implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialInteractionFragment fragment;

    InteractionStepRunnable(OfficialInteractionFragment officialInteractionFragment) {
        this.fragment = officialInteractionFragment;
    }

    @Override
    public final void run() {
        // Nothing runs here if a patch redirect handles the call.
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 19821).isSupported) {
            this.fragment.runInteractionStep();
        }
    }
}
