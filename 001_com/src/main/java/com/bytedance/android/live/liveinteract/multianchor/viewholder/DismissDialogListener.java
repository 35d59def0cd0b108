/*
 * A dialog button handler with no state whose only job is to dismiss the dialog, exposed as one
 * shared INSTANCE.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new DismissDialogListener();
    public static ChangeQuickRedirect changeQuickRedirect;

    private DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 13240).isSupported) {
            return;
        }
        // The holder's static patch field gets a chance to take the press; without a patch, the
        // dialog is dismissed.
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, null, AnchorLinkUserViewHolder.changeQuickRedirect, true, 13250).isSupported) {
            return;
        }
        dialogInterface.dismiss();
    }
}
