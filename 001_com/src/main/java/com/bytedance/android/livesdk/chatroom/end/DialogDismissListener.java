/*
 * Clears LiveBroadcastEndFragment.dialogShowing when a dialog closes, so the fragment's flag
 * follows whether its dialog is still shown.
 */
package com.bytedance.android.livesdk.chatroom.end;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastEndFragment fragment;

    DialogDismissListener(LiveBroadcastEndFragment liveBroadcastEndFragment) {
        this.fragment = liveBroadcastEndFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, redirect, false, 18642).isSupported) {
            return;
        }
        // onDismiss runs for every dismissal, whether it comes from a button, a back press or
        // code, so the flag cannot stay true after the dialog is gone.
        this.fragment.dialogShowing = false;
    }
}
