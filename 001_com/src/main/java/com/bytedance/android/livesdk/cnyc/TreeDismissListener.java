/*
 * On any dismiss event it calls dismiss on the tree dialog it has held since construction. A patch
 * for this listener or for the dialog-side hook takes over when present.
 */
package com.bytedance.android.livesdk.cnyc;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * CNYCTreeDialog的dismiss监听器，dismiss时关闭弹窗自身
 */
public final class TreeDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreeDialog dialog;
    TreeDismissListener(CNYCTreeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, patchRedirect, false, 26719).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{dialog}, this.dialog, CNYCTreeDialog.patchRedirect, false, 26745).isSupported) {
            // The incoming DialogInterface is used only as a patch argument.
            this.dialog.dismiss();
        }
    }
}
