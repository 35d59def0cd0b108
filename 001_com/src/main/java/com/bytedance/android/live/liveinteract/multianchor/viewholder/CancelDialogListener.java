/*
 * A dialog button handler with no state that only closes the dialog, so one shared INSTANCE serves
 * every dialog.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new CancelDialogListener();
    public static ChangeQuickRedirect changeQuickRedirect;

    private CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 13242).isSupported) {
            return;
        }
        // A patch on the holder's static handler can take over the press; only when neither check
        // claims it is the dialog dismissed.
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, null, AnchorLinkUserViewHolder.changeQuickRedirect, true, 13253).isSupported) {
            return;
        }
        dialogInterface.dismiss();
    }
}
