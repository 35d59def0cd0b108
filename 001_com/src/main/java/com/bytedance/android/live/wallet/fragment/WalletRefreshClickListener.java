/*
 * Click handler that reloads MyWalletFragment's data through refreshData, the same call
 * WalletDismissListener makes after a dialog is dismissed.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WalletRefreshClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MyWalletFragment fragment;

    WalletRefreshClickListener(MyWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16359).isSupported) {
            return;
        }
        MyWalletFragment fragment = this.fragment;
        ChangeQuickRedirect changeQuickRedirect = MyWalletFragment.patchRedirect;
        // The listener's and the fragment's redirect checks come first, and a supported one ends
        // the click without refreshing.
        if (PatchProxy.proxy(new Object[]{view}, fragment, changeQuickRedirect, false, 16394).isSupported) {
            return;
        }
        fragment.refreshData();
    }
}
