/*
 * Click handler for the promotion icon. It opens the payment-method panel sized to the root's
 * height in portrait or width in landscape, and it hides the marketing banner, just like the
 * switch-payment handler, but logs its own event name.
 */
package com.bytedance.android.live.wallet.dialog;

import android.view.View;

import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$17 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$17(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16160).isSupported) {
            if (this.rechargeDialog.paymentManager != null && this.rechargeDialog.paymentManager.isThirdPartyPay()) {
                View root = this.rechargeDialog.getView();
                // A null root view yields a size of 0.
                int size = root == null ? 0 : (((LiveDialogFragment) this.rechargeDialog).isPortrait ? root.getHeight() : root.getWidth());
                this.rechargeDialog.paymentManager.showPanel(size);
                this.rechargeDialog.marketingView.setVisibility(View.GONE);
                EventTracker.getInstance().logEvent("livesdk_rechargepromicon_click", new Object[0]);
            }
        }
    }
}
