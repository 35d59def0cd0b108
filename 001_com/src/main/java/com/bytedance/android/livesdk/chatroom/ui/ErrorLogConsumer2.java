/*
 * Shared, stateless error sink that only logs a throwable under the "RushRedEnvelopeDialog" tag.
 * The single INSTANCE holds no fields, so any subscription can reuse it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer2 implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer<Throwable> INSTANCE = new ErrorLogConsumer2();

    private ErrorLogConsumer2() {
    }

    @Override
    public final void accept(Throwable th) {
        ChangeQuickRedirect changeQuickRedirect = ErrorLogConsumer2.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 22419).isSupported) {
            return;
        }
        ChangeQuickRedirect changeQuickRedirect2 = RushRedEnvelopeDialog.changeQuickRedirect;
        // The dialog-side step is called statically (null target, static flag true), so no dialog
        // instance is needed. If a patch claims the call, nothing is logged.
        if (!PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect2, true, 22436).isSupported) {
            LiveLogger.error("RushRedEnvelopeDialog", th);
        }
    }
}
