/*
 * Dialog button listener that binds a LinkPKWidget to a PkState fixed at construction. On click it
 * passes the dialog and that state to the widget's handleDialogClick.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PKDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * State captured when the dialog was built, not read again at click time, so a later state
     * change does not affect this listener.
     */
    private final LinkCrossRoomDataHolder.PkState errorType;
    private final LinkPKWidget widget;

    PKDialogClickListener(LinkPKWidget linkPKWidget, LinkCrossRoomDataHolder.PkState pkState) {
        this.widget = linkPKWidget;
        this.errorType = pkState;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, redirect, false, 10688).isSupported) {
            LinkPKWidget linkPKWidget = this.widget;
            LinkCrossRoomDataHolder.PkState pkState = this.errorType;
            if (!PatchProxy.proxy(new Object[]{pkState, dialogInterface, Integer.valueOf(i)}, linkPKWidget, LinkPKWidget.redirect, false, 10704).isSupported) {
                // The button index i reaches only the patch hooks, so handleDialogClick cannot
                // tell which button was pressed and every button takes the same path.
                linkPKWidget.handleDialogClick(dialogInterface, pkState);
            }
        }
    }
}
