/*
 * Click handler for the switch-payment control. When a third-party payment manager is present, it
 * opens the payment-method panel sized to the dialog's root view, hides the marketing banner and
 * logs a switch-recharge click event.
 */
package com.bytedance.android.live.wallet.dialog;

import android.view.View;

import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$16 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$16(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16159).isSupported) {
            if (this.rechargeDialog.paymentManager != null && this.rechargeDialog.paymentManager.isThirdPartyPay()) {
                View root = this.rechargeDialog.getView();
                // The size is the root's height in portrait and its width in landscape; with no
                // root view yet it stays 0, and showPanel receives 0.
                int size = 0;
                if (root != null) {
                    if (((LiveDialogFragment) this.rechargeDialog).isPortrait) {
                        size = root.getHeight();
                    } else {
                        size = root.getWidth();
                    }
                }

                this.rechargeDialog.paymentManager.showPanel(size);
                this.rechargeDialog.marketingView.setVisibility(View.GONE);
                EventTracker.getInstance().logEvent("livesdk_switchrecharge_click", new Object[0]);
            }
        }
    }
}
