/*
 * Dismiss listener for a wallet dialog that reloads MyWalletFragment's data through refreshData
 * each time the dialog is dismissed.
 */
package com.bytedance.android.live.wallet.fragment;

import android.content.DialogInterface;

import com.bytedance.android.live.wallet.WalletDialogListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WalletDismissListener implements WalletDialogListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MyWalletFragment fragment;

    WalletDismissListener(MyWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 16358).isSupported) {
            return;
        }
        MyWalletFragment fragment = this.fragment;
        ChangeQuickRedirect changeQuickRedirect = MyWalletFragment.patchRedirect;
        // If the fragment's redirect is supported, the refresh is skipped.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, fragment, changeQuickRedirect, false, 16376).isSupported) {
            return;
        }
        // No check is made on which dialog was dismissed; dialogInterface is only passed to the
        // redirect checks.
        fragment.refreshData();
    }
}
