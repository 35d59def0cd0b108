/*
 * Click listener that captures a WalletInfo and a RelativeLayout at construction and hands them,
 * with the clicked view, to TooltipHolder.handleWalletClick.
 */
package com.bytedance.android.live.wallet.entrance;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.android.live.wallet.model.WalletInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WalletClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;
    private final WalletInfo walletInfo;
    private final RelativeLayout layout;

    WalletClickListener(TooltipHolder tooltipHolder, WalletInfo walletInfo, RelativeLayout relativeLayout) {
        this.holder = tooltipHolder;
        this.walletInfo = walletInfo;
        this.layout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16771).isSupported) {
            // The WalletInfo is the one captured when the listener was built, so newer wallet data
            // needs a new listener.
            this.holder.handleWalletClick(this.walletInfo, this.layout, view);
        }
    }
}
