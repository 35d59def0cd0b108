/*
 * Forwards each view click to the ExchangeDialog it was built with, passing the clicked view
 * unchanged to onButtonClick.
 */
package com.bytedance.android.live.wallet.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExchangeDialogClickListener implements View.OnClickListener {

    private final ExchangeDialog dialog;

    ExchangeDialogClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Hot-patch slot that PatchProxy.proxy reads; a loaded patch installs its redirect here.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onClick(View v) {
        // If a patch handles the click, the dialog is never notified.
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 16092).isSupported) {
            return;
        }
        dialog.onButtonClick(v);
    }
}
