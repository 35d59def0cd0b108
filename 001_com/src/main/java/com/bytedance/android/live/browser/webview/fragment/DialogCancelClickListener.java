/*
 * Forwards a click on its view, with the clicked view, to onCancelClick of the WebDialogFragment
 * it was built with; the PatchProxy check can take over the call first.
 */
package com.bytedance.android.live.browser.webview.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final WebDialogFragment dialog;

    DialogCancelClickListener(WebDialogFragment webDialogFragment) {
        this.dialog = webDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 6508).isSupported) {
            return;
        }
        this.dialog.onCancelClick(v);
    }
}
