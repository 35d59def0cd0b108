/*
 * Runnable handed to the storage check by the download button. When run it calls closeDialog,
 * which starts the service's download and dismisses the dialog, but only while the dialog is still
 * showing.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseDialogRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveAnchorBacktrackPreviewDialog dialog;

    CloseDialogRunnable(LiveAnchorBacktrackPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18050).isSupported) {
            return;
        }
        dialog.closeDialog();
    }
}
