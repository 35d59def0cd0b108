/*
 * Dialog listener bound to one guest widget that closes the dialog and then calls
 * updateLinkState(false) on that widget. Both steps are skipped if a patch hook on the listener or
 * on the widget handles the click.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuestDismissAndHideClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkInRoomVideoGuestWidget widget;

    GuestDismissAndHideClickListener(LinkInRoomVideoGuestWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChangeQuickRedirect changeQuickRedirect = GuestDismissAndHideClickListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 11367).isSupported) {
            LinkInRoomVideoGuestWidget widget = this.widget;
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoGuestWidget.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, widget, changeQuickRedirect2, false, 11425).isSupported) {
                dialog.dismiss();
                // False is passed whichever button was pressed, because which is never examined.
                widget.updateLinkState(false);
            }
        }
    }
}
