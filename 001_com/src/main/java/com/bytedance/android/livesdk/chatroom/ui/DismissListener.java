/*
 * Dialog dismiss listener that tells the owning AbsInteractionFragment's cnycCallback that a
 * dialog was dismissed. Two patch checkpoints come first: one for this listener and one for the
 * fragment's own handler.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect redirect;
    private final AbsInteractionFragment fragment;

    DismissListener(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialogInterface}, this, redirect, false, 21155);
        if (proxy.isSupported) {
            return;
        }
        // patch hook of the fragment's handler
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this.fragment, AbsInteractionFragment.redirect, false, 21449).isSupported) {
            // cnycCallback is read when the dismiss happens, so it must be set on the fragment by
            // then; otherwise this line throws NullPointerException.
            this.fragment.cnycCallback.onDialogDismiss();
        }
    }
}
