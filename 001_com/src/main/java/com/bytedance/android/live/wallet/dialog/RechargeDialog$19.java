/*
 * Retry click handler. It stamps lastRetryTime with the uptime clock, which ignores wall-clock
 * changes, and then asks the presenter to reload the product list.
 */
package com.bytedance.android.live.wallet.dialog;

import android.os.SystemClock;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$19 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$19(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16162).isSupported) {
            this.rechargeDialog.lastRetryTime = SystemClock.uptimeMillis();
            // The presenter must already be set whenever the retry control can be clicked, since
            // it is not null-checked here.
            this.rechargeDialog.presenter.reload();
        }
    }
}
