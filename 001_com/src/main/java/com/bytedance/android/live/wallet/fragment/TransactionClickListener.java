/*
 * Click handler for the wallet's bill entry. It sends the livesdk_wallet_bill_click event and
 * opens the page whose address comes from the MY_TRANSACTION_URL setting, using the fragment's
 * context.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.bytedance.android.live.wallet.analytics.WalletReporter;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransactionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MyWalletFragment fragment;

    TransactionClickListener(MyWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16360).isSupported) {
            return;
        }
        MyWalletFragment fragment = this.fragment;
        ChangeQuickRedirect changeQuickRedirect = MyWalletFragment.patchRedirect;
        // A supported redirect for the fragment's handler skips both the event and opening the
        // page.
        if (PatchProxy.proxy(new Object[]{view}, fragment, changeQuickRedirect, false, 16395).isSupported) {
            return;
        }
        EventTracker.getInstance().track("livesdk_wallet_bill_click", new Object[0]);
        // The event is sent before the page opens, so it is counted even if opening fails.
        WalletReporter.INSTANCE.openSchema(LiveConfigSettingKeys.MY_TRANSACTION_URL.getValue(), fragment.getContext());
    }
}
