/*
 * Handles a button on the PK promoted dialog by dismissing the dialog, ignoring which button was
 * pressed. A static hook on PkPromotionWidget is checked before the dismiss.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkPromotedCloseListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The listener keeps no state, so one instance is shared by every dialog.
     */
    static final DialogInterface.OnClickListener INSTANCE = new PkPromotedCloseListener();

    private PkPromotedCloseListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, changeQuickRedirect, false, 24133).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{dialogInterface, i}, null, PkPromotionWidget.changeQuickRedirect, true, 24143).isSupported) {
            dialogInterface.dismiss();
        }
    }
}
