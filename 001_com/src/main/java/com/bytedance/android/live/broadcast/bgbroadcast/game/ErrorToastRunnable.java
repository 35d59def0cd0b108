/*
 * Shows a toast from a fixed string resource id on the GameEventHandler's context. As a Runnable,
 * the toast can be posted for later.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.bytedance.android.live.uikit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorToastRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final GameEventHandler handler;

    ErrorToastRunnable(GameEventHandler gameEventHandler) {
        this.handler = gameEventHandler;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 851).isSupported) {
            GameEventHandler handler = this.handler;
            if (!PatchProxy.proxy(new Object[0], handler, GameEventHandler.patchRedirect, false, 861).isSupported) {
                // showToast receives the resource id, not resolved text, and the context comes
                // from the handler.
                UiUtils.showToast(handler.context, 2131571612);
            }
        }
    }
}
