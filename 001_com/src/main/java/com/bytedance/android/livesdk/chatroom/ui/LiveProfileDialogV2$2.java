/*
 * Dialog button listener that records a cancel action on the profile dialog and then dismisses the
 * dialog that was clicked. It ignores which button index was pressed, and a patch proxy can take
 * over.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveProfileDialogV2$2 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final LiveProfileDialogV2 dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, patchRedirect, false, 22114).isSupported) {
            return;
        }
        this.dialog.logAction("cancel");
        // Dismissal comes after logAction, so the cancel is recorded before the dialog closes.
        dialogInterface.dismiss();
    }

    LiveProfileDialogV2$2(LiveProfileDialogV2 liveProfileDialogV2) {
        this.dialog = liveProfileDialogV2;
    }

}
