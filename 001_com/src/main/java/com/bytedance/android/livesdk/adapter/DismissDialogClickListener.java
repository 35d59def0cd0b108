/*
 * Closes the dialog it is attached to when its button is pressed. FansClubLightClickListener sets
 * it as the second button of the auto light confirmation, and the button index is not consulted.
 */
package com.bytedance.android.livesdk.adapter;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FansClubAutoLightAdapter.FansClubAutoLightViewHolder holder;

    DismissDialogClickListener(FansClubAutoLightAdapter.FansClubAutoLightViewHolder fansClubAutoLightViewHolder) {
        this.holder = fansClubAutoLightViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChangeQuickRedirect changeQuickRedirect = DismissDialogClickListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 17472).isSupported) {
            return;
        }
        // Only the dialog is dismissed; no request is sent and the row is not refreshed.
        dialogInterface.dismiss();
    }
}
