/*
 * Dismisses the dialog a button belongs to when that button is pressed, unless a patch handles the
 * click first.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The listener holds no state, so one shared listener is reused. The button index i does not
     * affect the result.
     */
    static final DialogInterface.OnClickListener INSTANCE = new ConfirmDialogClickListener();

    private ConfirmDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 19842).isSupported) {
            // Either of two patch checks can suppress the dismiss: this class's own, or the
            // fragment's, made without a receiver.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, OfficialInteractionFragment.patchRedirect, true, 19976).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
