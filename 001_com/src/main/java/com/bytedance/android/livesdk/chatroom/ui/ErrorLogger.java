/*
 * Stateless Rx error consumer whose singleton INSTANCE logs any throwable under the
 * "RushRedEnvelopeDialog" tag and does nothing else.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer<Throwable> INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        ChangeQuickRedirect changeQuickRedirect = ErrorLogger.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 22421).isSupported) {
            return;
        }
        ChangeQuickRedirect changeQuickRedirect2 = RushRedEnvelopeDialog.changeQuickRedirect;
        // Routed through a static hook on RushRedEnvelopeDialog with no instance, so it works
        // where no dialog reference exists. A patch that claims the call suppresses the log.
        if (!PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect2, true, 22464).isSupported) {
            LiveLogger.error("RushRedEnvelopeDialog", th);
        }
    }
}
