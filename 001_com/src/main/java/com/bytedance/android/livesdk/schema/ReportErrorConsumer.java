/*
 * A shared, stateless RxJava error consumer, used through INSTANCE, that casts each item to
 * Throwable and hands it to a static LiveActionHandlerImpl method, so an item of another type
 * fails with ClassCastException.
 */
package com.bytedance.android.livesdk.schema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ReportErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new ReportErrorConsumer();

    private ReportErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 38151).isSupported) {
            LiveActionHandlerImpl._lambda$postReportReason$1$LiveActionHandlerImpl((Throwable) obj);
        }
    }
}
