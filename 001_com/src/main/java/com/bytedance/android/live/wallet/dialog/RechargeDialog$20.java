/*
 * Click handler that switches the dialog's pager to index 1, the second page; as with any
 * ViewPager page change, this also notifies the pager's page-change listeners.
 */
package com.bytedance.android.live.wallet.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$20 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$20(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16163).isSupported) {
            this.rechargeDialog.viewPager.setCurrentItem(1);
        }
    }
}
