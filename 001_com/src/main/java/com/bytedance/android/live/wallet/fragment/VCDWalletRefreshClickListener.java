/*
 * Reloads the wallet page when its refresh control is clicked, by calling the page's refresh
 * method.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VCDWalletRefreshClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDWalletFragment fragment;

    VCDWalletRefreshClickListener(VCDWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16446).isSupported) {
            return;
        }
        // All reload work is done by the page; this listener holds no state besides the page
        // itself.
        this.fragment.refresh();
    }
}
