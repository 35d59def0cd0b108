/*
 * Dismisses a dialog and ignores an IllegalArgumentException from dismiss, so callers can close a
 * dialog without checking its window. The dialog must be non-null; FlowCardTipManager checks this
 * before calling.
 */
package com.bytedance.android.livesdk.provider;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlowCardTipDismisser {

    public static ChangeQuickRedirect patchRedirect;

    static void dismissNoException(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, patchRedirect, true, 38418).isSupported) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The dialog's window is already detached; nothing left to dismiss.
        }
    }
}
