/*
 * Dismisses whichever dialog the clicked button belongs to, through the one stateless instance
 * held in dismissListener; the private constructor keeps that the only instance.
 */
package com.bytedance.android.live.wallet.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaymentDismissListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When a loaded hot patch reports it handled this call, the original body is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, 16127).isSupported) {
            return;
        }
        // A second, static patch hook registered under PaymentDialog$4's redirect can take over
        // the dismiss step, so dismiss runs only when that hook declines.
        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, null, PaymentDialog$4.patchRedirect, true, 16128).isSupported) {
            dialog.dismiss();
        }
    }

    private PaymentDismissListener() {
    }

    static final DialogInterface.OnClickListener dismissListener = new PaymentDismissListener();
}
