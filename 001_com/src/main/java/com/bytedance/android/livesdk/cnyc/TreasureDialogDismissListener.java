/*
 * Reacts to a dismiss event by calling dismiss on the treasure dialog it was built with. A Robust
 * patch on this listener or on the dialog-side hook handles the event instead when present.
 */
package com.bytedance.android.livesdk.cnyc;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * CNYCTreasureDialog的dismiss监听器，dismiss时关闭弹窗自身
 */
public final class TreasureDialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreasureDialog dialog;
    TreasureDialogDismissListener(CNYCTreasureDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, patchRedirect, false, 26674).isSupported) {
            return;
        }
        // The DialogInterface argument is only passed to the patch hook; the dialog dismissed is
        // always the one held since construction.
        if (!PatchProxy.proxy(new Object[]{dialog}, this.dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26706).isSupported) {
            this.dialog.dismiss();
        }
    }
}
