/*
 * Handles a tap on the share tip's content view. It dismisses the tip's popup and then calls the
 * controller's onClick with the stored anchor view rather than the tapped view, so a tap on the
 * tip runs the same handling as a tap on the anchor.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareTipClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveShareWidget.TipController tipController;
    private final Popup popup;
    private final View anchorView;

    ShareTipClickListener(LiveShareWidget.TipController tipController, Popup popup, View view) {
        this.tipController = tipController;
        this.popup = popup;
        this.anchorView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23926).isSupported) {
            return;
        }
        LiveShareWidget.TipController controller = this.tipController;
        Popup tipPopup = this.popup;
        View anchor = this.anchorView;
        if (!PatchProxy.proxy(new Object[]{tipPopup, anchor, view}, controller, LiveShareWidget.TipController.changeQuickRedirect, false, 23935).isSupported) {
            // Dismissing first means the popup is already closed when the controller's click
            // handling starts.
            tipPopup.dismiss();
            controller.onClick(anchor);
        }
    }
}
