/*
 * Receives wallet data from the wallet page and writes it into the home fragment's text fields. It
 * shows the money total, the diamond count and the diamond note.
 */
package com.bytedance.android.live.wallet.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.wallet.model.WalletInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WalletInfoListener implements VCDWalletAndDiamondFragment.WalletInfoCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDWalletAndDiamondFragment fragment;

    WalletInfoListener(VCDWalletAndDiamondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWalletInfo(WalletInfo walletInfo) {
        int visibility = View.VISIBLE;
        if (PatchProxy.proxy(new Object[]{walletInfo}, this, changeQuickRedirect, false, 16431).isSupported) {
            return;
        }
        // A null WalletInfo leaves all three fields unchanged.
        if (walletInfo != null) {
            // totalMoney is divided by 100. For example, 123456 is shown as "1,234.56".
            this.fragment.amountText.setText(this.fragment.formatAmount(walletInfo.totalMoney, 100.0f));
            this.fragment.countText.setText(String.valueOf(walletInfo.diamondCnt));
            this.fragment.noteText.setText(walletInfo.diamondTips);
            TextView textView = this.fragment.noteText;
            // The note is set first, then hidden with GONE when empty or null, so an empty tip
            // takes no space.
            if (TextUtils.isEmpty(walletInfo.diamondTips)) {
                visibility = View.GONE;
            }
            textView.setVisibility(visibility);
        }
    }
}
