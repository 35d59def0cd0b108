/*
 * Refreshes the home fragment's balance fields each time the wallet center reports a change; the
 * fragment subscribes it in onCreateView. Each call ignores the emitted Long and re-reads the
 * current values from the wallet service.
 */
package com.bytedance.android.live.wallet.fragment;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.WalletView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class WalletRefreshConsumer implements Consumer<Long> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDWalletAndDiamondFragment fragment;

    WalletRefreshConsumer(VCDWalletAndDiamondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Long l) throws Exception {
        // Two patch hooks apply: one on this consumer and one on the fragment's refresh step.
        // Either can replace the update.
        if (!PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 16432).isSupported) {
            VCDWalletAndDiamondFragment fragment = this.fragment;
            if (!PatchProxy.proxy(new Object[0], fragment, VCDWalletAndDiamondFragment.changeQuickRedirect, false, 16438).isSupported) {
                WalletView walletCenter = ServiceManager.getService(IWalletService.class).walletCenter();
                // Here the divisor is 1000, not the 100 WalletInfoListener uses. For example,
                // 1234500 is shown as "1,234.50".
                fragment.amountText.setText(fragment.formatAmount(walletCenter.getMinAmount(), 1000.0f));
                // The coin count is shown as a plain number with no grouping.
                fragment.countText.setText(String.valueOf(walletCenter.getCoins()));
            }
        }
    }
}
