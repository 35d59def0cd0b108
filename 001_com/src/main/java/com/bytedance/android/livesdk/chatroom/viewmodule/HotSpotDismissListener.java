/*
 * Turns the hot-spot arrow back to 0 degrees when the hot-spot dialog closes. This undoes the
 * 180-degree turn that HotSpotClickListener makes when it shows the dialog.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HotSpotDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveHotSpotWidget widget;

    HotSpotDismissListener(LiveHotSpotWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 23770).isSupported) {
            return;
        }
        // Skipped when isViewValid() is false, so a dismissal arriving after the widget's view is
        // gone never touches arrowView.
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, widget, LiveHotSpotWidget.changeQuickRedirect, false, 23778).isSupported && widget.isViewValid()) {
            if (!PatchProxy.proxy(new Object[0], widget, LiveHotSpotWidget.changeQuickRedirect, false, 23780).isSupported) {
                widget.arrowView.setRotation(0.0F);
            }
        }
    }
}
