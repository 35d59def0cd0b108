/*
 * Dismiss listener for the checkout dialog. It reverses the content slide that was started when a
 * product was picked, and it clears the dialog's checkout reference so the next selection builds a
 * new checkout dialog.
 */
package com.bytedance.android.live.wallet.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$13 implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog dialog;

    RechargeDialog$13(RechargeDialog rechargeDialog) {
        this.dialog = rechargeDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 16155).isSupported) {
            this.dialog.animateContent(false);
            this.dialog.transferDialog = null;
        }
    }
}
