/*
 * Payment-manager callbacks that update the recharge dialog's footer. One shows the label of the
 * chosen third-party payment method, and the other shows a marketing banner with an image and
 * text. Both act only when a payment manager exists and reports third-party pay, and both look up
 * their views under the root view passed in.
 */
package com.bytedance.android.live.wallet.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.wallet.pay.WalletPaymentManager;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$15 implements WalletPaymentManager.PayCallback {
    public static ChangeQuickRedirect patchRedirect;
    final View view;
    final RechargeDialog rechargeDialog;

    RechargeDialog$15(RechargeDialog rechargeDialog, View view) {
        this.rechargeDialog = rechargeDialog;
        this.view = view;
    }

    @Override
    public final void onPayTypeChanged(int payType, String payTypeStr) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(payType), payTypeStr}, this, patchRedirect, false, 16158).isSupported) {
            if (this.rechargeDialog.paymentManager != null && this.rechargeDialog.paymentManager.isThirdPartyPay()) {
                this.view.findViewById(2131175197).setVisibility(View.VISIBLE);
                // An empty type string leaves the current label unchanged, as does any value other
                // than the two known pay types.
                if (!TextUtils.isEmpty(payTypeStr)) {
                    RechargeDialog dialog = this.rechargeDialog;
                    if (!PatchProxy.proxy(new Object[]{payTypeStr}, dialog, RechargeDialog.patchRedirect, false, 16189).isSupported) {
                        if (WalletPaymentManager.wxPayType.equals(payTypeStr)) {
                            dialog.payTypeText.setText(2131572443);
                            // Returns early, so the alipayPayType check is skipped once the
                            // wxPayType label is set.
                            return;
                        }
                        if (WalletPaymentManager.alipayPayType.equals(payTypeStr)) {
                            dialog.payTypeText.setText(2131572442);
                        }
                    }
                }
            }

        }
    }

    @Override
    public final void onMarketingEvent(String imageUrl, String text) {
        if (!PatchProxy.proxy(new Object[]{imageUrl, text}, this, patchRedirect, false, 16157).isSupported) {
            // Both the image URL and the text must be non-empty; if either is missing, the banner
            // keeps whatever visibility it had.
            if (this.rechargeDialog.paymentManager != null && !TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(text) && this.rechargeDialog.paymentManager.isThirdPartyPay()) {
                this.rechargeDialog.marketingView.setVisibility(View.VISIBLE);
                ImageLoader.bindImage((HSImageView) this.view.findViewById(2131171458), imageUrl);
                ((TextView) this.view.findViewById(2131171460)).setText(text);
            }

        }
    }
}
