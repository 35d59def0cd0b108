/*
 * Dialog button listener for the guest widget that closes the dialog, hands the given Runnable to
 * the widget as its pending action, then asks the guest presenter to stop the link. Each click
 * runs these steps in that order, unless a patch hook on the listener or on the widget claims the
 * call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmRunnableClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Runnable onConfirm;
    private final LinkInRoomVideoGuestWidget widget;

    /**
     * The widget and runnable are kept exactly as given, and neither is checked for null.
     */
    public ConfirmRunnableClickListener(LinkInRoomVideoGuestWidget widget, Runnable onConfirm) {
        this.widget = widget;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChangeQuickRedirect changeQuickRedirect = ConfirmRunnableClickListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 11364).isSupported) {
            LinkInRoomVideoGuestWidget widget = this.widget;
            Runnable onConfirm = this.onConfirm;
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoGuestWidget.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{onConfirm, dialog, Integer.valueOf(which)}, widget, changeQuickRedirect2, false, 11447).isSupported) {
                dialog.dismiss();
                // This is stored before the link is ended, so it is already set if the leave
                // finishes synchronously. The runnable is never run here.
                widget.pendingRunnable = onConfirm;
                // The presenter is reached directly through the widget's guestPresenter field, so
                // that field must be non-null whenever a click can arrive.
                widget.guestPresenter.onLinkStopped();
            }
        }
    }
}
