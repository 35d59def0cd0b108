/*
 * Shows the wallet error dialog when the view it is set on is tapped. WithdrawEntryHolder attaches
 * it to one view during bindWithdraw, and each tap builds a new dialog from the tapped view's
 * context with one fixed message resource.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorDialogClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final WithdrawEntryHolder owner;

    ErrorDialogClickListener(WithdrawEntryHolder withdrawEntryHolder) {
        this.owner = withdrawEntryHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16750).isSupported) {
            WithdrawEntryHolder withdrawEntryHolder = this.owner;
            // The holder's redirect is checked as well, so either redirect can stop the dialog.
            if (!PatchProxy.proxy(new Object[]{view}, withdrawEntryHolder, WithdrawEntryHolder.patchRedirect, false, 16761).isSupported) {
                withdrawEntryHolder.showErrorDialog(view.getContext(), 2131571923);
            }
        }
    }
}
