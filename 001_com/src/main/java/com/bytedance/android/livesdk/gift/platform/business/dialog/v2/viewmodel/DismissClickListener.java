/*
 * Shared dialog button listener that closes the dialog it was clicked on. Two patch checks guard
 * it, one on its own quickRedirect and one on GiftListViewModel.listQuickRedirect, and the dismiss
 * runs only when neither patch takes the call.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds no state, so this one instance is reused.
     */
    static final DialogInterface.OnClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(which)}, this, quickRedirect, false, 30487).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(which)}, null, GiftListViewModel.listQuickRedirect, true, 30508).isSupported) {
            dialogInterface.dismiss();
        }
    }
}
