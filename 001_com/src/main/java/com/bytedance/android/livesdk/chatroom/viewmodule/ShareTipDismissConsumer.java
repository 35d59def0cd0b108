/*
 * Closes the share tip when its auto-dismiss timer emits. The emitted Long is not used. The popup
 * is dismissed only while the controller holds one that is still showing, so a tip that was
 * already closed is left alone.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ShareTipDismissConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveShareWidget.TipController tipController;

    ShareTipDismissConsumer(LiveShareWidget.TipController tipController) {
        this.tipController = tipController;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23924).isSupported) {
            return;
        }
        LiveShareWidget.TipController controller = this.tipController;
        Long tick = (Long) obj;
        // The null check covers a controller whose popup has not been created yet.
        if (!PatchProxy.proxy(new Object[]{tick}, controller, LiveShareWidget.TipController.changeQuickRedirect, false, 23934).isSupported
                && controller.popup != null && controller.popup.isShowing()) {
            controller.popup.dismiss();
        }
    }
}
