/*
 * A stateless RxJava error handler, shared as INSTANCE, that logs any Throwable it receives under
 * the LiveFontManager tag instead of letting it propagate; it does nothing else.
 */
package com.bytedance.android.livesdk.widget.font;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FontDownloadErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new FontDownloadErrorConsumer();

    private FontDownloadErrorConsumer() {
    }

    @Override public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 40037).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) o;
        if (!PatchProxy.proxy(new Object[]{throwable}, null, LiveFontManager.LazyHolder.patchRedirect, true, 40042).isSupported) {
            // Logging is skipped entirely when the patch hook handles the call.
            LiveLogger.logThrowable("LiveFontManager", "font download succeed with exception!!", throwable);
        }
    }
}
