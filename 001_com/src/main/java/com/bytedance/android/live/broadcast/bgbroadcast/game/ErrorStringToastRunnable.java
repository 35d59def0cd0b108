/*
 * Shows a toast on the GameEventHandler's context, with text read from a string resource. As a
 * Runnable, it can be posted to run later.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.bytedance.android.live.uikit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorStringToastRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final GameEventHandler handler;

    ErrorStringToastRunnable(GameEventHandler gameEventHandler) {
        this.handler = gameEventHandler;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 852).isSupported) {
            GameEventHandler handler = this.handler;
            if (!PatchProxy.proxy(new Object[0], handler, GameEventHandler.patchRedirect, false, 860).isSupported) {
                // The id is first turned into text by getString, and that text goes to
                // showToastMessage. ErrorToastRunnable instead passes the resource id straight to
                // showToast.
                UiUtils.showToastMessage(handler.context, handler.context.getString(2131571610));
            }
        }
    }
}
