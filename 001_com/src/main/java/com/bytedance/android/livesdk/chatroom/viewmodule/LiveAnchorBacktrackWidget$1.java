/*
 * Static helper the widget uses to dismiss the preview and MORE dialogs. A Robust patch redirect
 * can take over the call first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveAnchorBacktrackWidget$1 {
    public static ChangeQuickRedirect patchRedirect;

    static void dismissDialog(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, patchRedirect, true, 23709).isSupported) {
            return;
        }
        // There is no null check here; both callers check the dialog for null before calling.
        dialog.dismiss();
    }
}
