/*
 * Shared, stateless dialog listener whose click only dismisses the dialog. A patch hook on the
 * listener and a static patch hook on LinkInRoomVideoGuestWidget each get the chance to take over
 * first. Its INSTANCE is public, unlike the package-private one in DismissOnlyClickListener.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DialogInterface.OnClickListener INSTANCE = new DismissDialogClickListener();

    private DismissDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        ChangeQuickRedirect changeQuickRedirect = DismissDialogClickListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{di, Integer.valueOf(i)}, this, changeQuickRedirect, false, 11365).isSupported) {
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoGuestWidget.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{di, Integer.valueOf(i)}, null, changeQuickRedirect2, true, 11422).isSupported) {
                di.dismiss();
            }
        }
    }
}
