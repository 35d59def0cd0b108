/*
 * Forwards a click on its view, with the clicked view, to onCloseClick of the
 * FullWebDialogFragment it was built with; the PatchProxy check can take over the call first.
 */
package com.bytedance.android.live.browser.webview.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WithdrawPopupClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final FullWebDialogFragment dialog;

    WithdrawPopupClickListener(FullWebDialogFragment fullWebDialogFragment) {
        this.dialog = fullWebDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 6336).isSupported) {
            return;
        }
        this.dialog.onCloseClick(v);
    }
}
