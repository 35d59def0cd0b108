/*
 * Receives the current user emitted when the login flow, started from a product selection,
 * completes, and then asks the recharge dialog's presenter to reload so the list reflects the
 * logged-in account.
 */
package com.bytedance.android.live.wallet.dialog;

import com.bytedance.android.live.base.model.user.CurrentUser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RechargeDialog$10 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog dialog;

    RechargeDialog$10(RechargeDialog rechargeDialog) {
        this.dialog = rechargeDialog;
    }

    @Override
    public final void accept(Object result) throws Exception {
        CurrentUser currentUser = (CurrentUser) result;
        // The emitted user is not used beyond the cast, and the reload is skipped when the
        // presenter is null.
        if (!PatchProxy.proxy(new Object[]{currentUser}, this, patchRedirect, false, 16153).isSupported && this.dialog.presenter != null) {
            this.dialog.presenter.reload();
        }
    }
}
