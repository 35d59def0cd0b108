/*
 * One shared instance handles errors from RxJava streams: it writes each throwable's message at
 * debug level, tagged with the rank dialog's simple class name.
 */
package com.bytedance.android.livesdk.rank.view;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer INSTANCE =
            new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public void accept(final Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 37502).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) object;
        // A proxy entry on the rank dialog can take the place of this logging step.
        if (!PatchProxy.proxy(new Object[]{throwable}, null, RankDialog.changeQuickRedirect, true, 37519).isSupported) {
            LiveLogger.debug(RankDialog.class.getSimpleName(), throwable.getMessage());
        }
    }
}
