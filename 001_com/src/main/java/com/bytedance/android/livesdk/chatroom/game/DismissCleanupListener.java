/*
 * Dialog dismiss listener that tells the fragment's cnycCallback the dialog has gone, by calling
 * onDialogDismiss, once the Robust patch checks pass.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissCleanupListener implements DialogInterface.OnDismissListener {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    DismissCleanupListener(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 18888).isSupported) {
            // The second check is an instance check with the fragment as target, so a patch there
            // replaces the callback step.
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, this.fragment, GameInteractionFragment.patchRedirect, false, 19109).isSupported) {
                // cnycCallback is read when the dialog is dismissed, not when the listener is
                // built, so a null field at that moment throws NullPointerException.
                this.fragment.cnycCallback.onDialogDismiss();
            }
        }
    }
}
