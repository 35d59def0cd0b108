/*
 * Animator listener that TreasureAnimStarter attaches to the dialog's reward animation, so that
 * the end of that animation hands control to showRedPacketDialog(), which opens the page at most
 * once.
 */
package com.bytedance.android.livesdk.cnyc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CNYCTreasureDialog$2 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog whose red packet page this listener opens.
     */
    final CNYCTreasureDialog dialog;

    CNYCTreasureDialog$2(CNYCTreasureDialog dialog) {
        this.dialog = dialog;
    }

    // Opens the red packet page once the reward animation has finished
    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 26684).isSupported) {
            return;
        }
        dialog.showRedPacketDialog();
    }
}
