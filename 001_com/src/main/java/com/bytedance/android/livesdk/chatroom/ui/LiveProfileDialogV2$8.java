/*
 * Cancel listener that records a cancel action on the profile dialog. Unlike LiveProfileDialogV2$2
 * it does not dismiss, because cancelling an Android dialog already dismisses it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveProfileDialogV2$8 implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect patchRedirect;

    final LiveProfileDialogV2 dialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 22120).isSupported) {
            return;
        }
        this.dialog.logAction("cancel");
    }

    LiveProfileDialogV2$8(LiveProfileDialogV2 liveProfileDialogV2) {
        this.dialog = liveProfileDialogV2;
    }

}
