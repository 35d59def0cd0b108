/*
 * Receives the five-second timer from MessageShowTimeController and asks that controller's message
 * view to refresh, after the clear the controller performed when the timer started.
 */
package com.bytedance.android.livesdk.chatroom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TipTimerConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final MessageShowTimeController presenter;

    TipTimerConsumer(MessageShowTimeController messageShowTimeController) {
        this.presenter = messageShowTimeController;
    }

    /**
     * The emitted Long tick is passed only to the controller's patch hook. When no patch claims
     * it, the view is refreshed, and a null messageView is skipped.
     */
    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 17995).isSupported) {
            MessageShowTimeController messageShowTimeController = this.presenter;
            Long tick = (Long) obj;
            ChangeQuickRedirect changeQuickRedirect = MessageShowTimeController.patchRedirect;
            if (!PatchProxy.proxy(new Object[]{tick}, messageShowTimeController, changeQuickRedirect, false, 17999).isSupported) {
                if (messageShowTimeController.messageView != null) {
                    messageShowTimeController.messageView.refreshMessages();
                }
            }
        }
    }
}
