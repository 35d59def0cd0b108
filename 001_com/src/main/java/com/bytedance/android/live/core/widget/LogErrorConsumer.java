/*
 * Shared error handler for the font subscription in CustomFontTextView. It logs each stream error
 * under the CustomFontTextView tag, so a failing typeface stream ends in a log entry rather than
 * reaching RxJava's global error handler.
 */
package com.bytedance.android.live.core.widget;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer<Throwable> instance = new LogErrorConsumer();

    private LogErrorConsumer() {}

    @Override
    public final void accept(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 8511).isSupported) {
            return;
        }
        // Also checks CustomFontTextView's redirect, so that class can take over the logging step.
        if (!PatchProxy.proxy(new Object[]{e}, null, CustomFontTextView.changeQuickRedirect, true, 8513).isSupported) {
            LiveLogger.error("CustomFontTextView", e);
        }
    }
}
