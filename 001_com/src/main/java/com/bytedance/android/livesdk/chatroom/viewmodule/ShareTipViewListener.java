/*
 * Runs when the share tip popup binds its content view. It makes that view clickable by giving it
 * a ShareTipClickListener, which holds the controller, the popup just bound and the original
 * anchor view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareTipViewListener implements Popup.PopupViewListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveShareWidget.TipController tipController;
    private final View anchorView;

    ShareTipViewListener(LiveShareWidget.TipController tipController, View view) {
        this.tipController = tipController;
        this.anchorView = view;
    }

    @Override // com.bytedance.android.livesdk.popup.Popup.PopupViewListener
    public final void onBind(View view, Popup popup) {
        if (PatchProxy.proxy(new Object[]{view, popup}, this, changeQuickRedirect, false, 23923).isSupported) {
            return;
        }
        LiveShareWidget.TipController controller = this.tipController;
        View anchor = this.anchorView;
        if (!PatchProxy.proxy(new Object[]{anchor, view, popup}, controller, LiveShareWidget.TipController.changeQuickRedirect, false, 23932).isSupported) {
            // The listener keeps the popup passed to onBind, not controller.popup, so a tap
            // dismisses exactly the popup that owns this view.
            view.setOnClickListener(new ShareTipClickListener(controller, popup, anchor));
        }
    }
}
