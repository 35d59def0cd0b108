/*
 * Closes the host Activity when the wallet screen's close button is clicked; the fragment wires it
 * up when its view is created.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityCloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDWalletAndDiamondFragment fragment;

    ActivityCloseClickListener(VCDWalletAndDiamondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A Robust patch that reports the call as handled replaces the whole body.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16430).isSupported) {
            return;
        }
        // getActivity() is null once the fragment is detached, so the click does nothing then.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
