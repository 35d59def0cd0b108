/*
 * Click handler that closes the wallet screen by finishing the activity that hosts
 * MyWalletFragment.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MyWalletFragment fragment;

    CloseClickListener(MyWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16361).isSupported) {
            return;
        }
        MyWalletFragment fragment = this.fragment;
        ChangeQuickRedirect changeQuickRedirect = MyWalletFragment.patchRedirect;
        // Two redirect checks run in turn, first for the listener and then for the fragment's
        // close handler, and a supported one ends the click.
        if (PatchProxy.proxy(new Object[]{view}, fragment, changeQuickRedirect, false, 16388).isSupported) {
            return;
        }
        // getActivity returns null once the fragment is detached, so the finish is skipped rather
        // than failing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
