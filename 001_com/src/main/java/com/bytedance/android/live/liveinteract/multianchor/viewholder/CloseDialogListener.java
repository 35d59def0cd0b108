/*
 * A dialog button handler with no state that closes the dialog; the single INSTANCE can be reused
 * by any dialog.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new CloseDialogListener();
    public static ChangeQuickRedirect changeQuickRedirect;

    private CloseDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 13244).isSupported) {
            return;
        }
        // The second patch check goes through the holder's static field; dismissal happens only if
        // both checks decline the call.
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, null, AnchorLinkUserViewHolder.changeQuickRedirect, true, 13261).isSupported) {
            return;
        }
        dialogInterface.dismiss();
    }
}
