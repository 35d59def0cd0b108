/*
 * Static helper that closes a Dialog; the patch hook is called with no receiver and the static
 * flag set, and a patch claiming the call skips the dismiss.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsToolbarMoreBehavior$3 {
    public static ChangeQuickRedirect patchRedirect;

    static void dismissDialog(Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, null, patchRedirect, true, 25458).isSupported) {
            dialog.dismiss();
        }
    }
}
