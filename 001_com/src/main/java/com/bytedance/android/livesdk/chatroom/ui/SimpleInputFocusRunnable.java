/*
 * When run, asks the dialog fragment it was built with to request input focus, unless a Robust
 * patch handles the call. The fragment reference is fixed at construction.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimpleInputFocusRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SimpleInputDialogFragment dialog;

    SimpleInputFocusRunnable(SimpleInputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22699).isSupported) {
            return;
        }

        dialog.requestInputFocus();
    }
}
