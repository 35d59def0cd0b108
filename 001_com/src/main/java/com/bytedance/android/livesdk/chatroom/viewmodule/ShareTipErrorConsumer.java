/*
 * Handles errors from the share tip's auto-dismiss timer by closing the tip anyway, so a failed
 * timer does not leave it on screen. The Throwable itself is neither logged nor rethrown.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ShareTipErrorConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveShareWidget.TipController tipController;

    ShareTipErrorConsumer(LiveShareWidget.TipController tipController) {
        this.tipController = tipController;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23925).isSupported) {
            return;
        }
        LiveShareWidget.TipController controller = this.tipController;
        Throwable error = (Throwable) obj;
        // This uses the same guard as the timer's success path: it dismisses only a popup that
        // exists and is still showing.
        if (!PatchProxy.proxy(new Object[]{error}, controller, LiveShareWidget.TipController.changeQuickRedirect, false, 23929).isSupported
                && controller.popup != null && controller.popup.isShowing()) {
            controller.popup.dismiss();
        }
    }
}
