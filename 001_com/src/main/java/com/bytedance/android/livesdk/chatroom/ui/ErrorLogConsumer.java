/*
 * An Rx error consumer that logs each Throwable under the AbsInteractionFragment tag through
 * LiveLogger. One shared stateless instance serves all callers.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer errorLogger = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21131).isSupported) {
            // Items must be Throwable. The error is only logged and not rethrown, so it goes no
            // further than this consumer.
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{throwable}, null, AbsInteractionFragment.changeQuickRedirect, true, 21452).isSupported) {
                LiveLogger.error("AbsInteractionFragment", throwable);
            }
        }
    }
}
