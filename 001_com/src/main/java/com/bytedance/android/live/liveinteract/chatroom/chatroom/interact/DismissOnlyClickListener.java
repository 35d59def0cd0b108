/*
 * Shared, stateless dialog listener that just dismisses the dialog it is attached to. The button
 * index is ignored except that it is passed to the patch hooks. It differs from
 * DismissDialogClickListener only in its package-private INSTANCE and in the patch ids it uses.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final DialogInterface.OnClickListener INSTANCE = new DismissOnlyClickListener();

    private DismissOnlyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChangeQuickRedirect changeQuickRedirect = DismissOnlyClickListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 11366).isSupported) {
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoGuestWidget.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, null, changeQuickRedirect2, true, 11412).isSupported) {
                dialog.dismiss();
            }
        }
    }
}
