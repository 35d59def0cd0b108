/*
 * A static helper that dismisses the given dialog unless PatchProxy handles the call;
 * LiveHotSpotWidget.dismissDialog calls it after checking the dialog for null.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveHotSpotWidget$2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    static void dismissDialog(Dialog dialog) {
        if (PatchProxy.proxy(new Object[] {dialog}, null, changeQuickRedirect, true, 23772).isSupported) {
            return;
        }
        dialog.dismiss();
    }
}
