/*
 * Calls the fragment's handleDismiss whenever an RxJava stream emits. The emitted value is cast to
 * Long but does not affect the outcome, so every emission leads to the same dismissal.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TickToggleConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AnchorPortraitInteractionFragment fragment;

    TickToggleConsumer(AnchorPortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18364).isSupported) {
            AnchorPortraitInteractionFragment anchorPortraitInteractionFragment = this.fragment;
            // A non-Long item fails here with ClassCastException, before any dismissal.
            Long tick = (Long) obj;
            // The tick is passed only to the fragment's patch check, which gives a patch access to
            // the emitted value.
            if (!PatchProxy.proxy(new Object[]{tick}, anchorPortraitInteractionFragment, AnchorPortraitInteractionFragment.patchRedirect, false, 18409).isSupported) {
                anchorPortraitInteractionFragment.handleDismiss();
            }
        }
    }
}
