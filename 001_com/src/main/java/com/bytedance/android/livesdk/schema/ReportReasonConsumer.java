/*
 * A shared, stateless RxJava consumer, used through INSTANCE, that casts each emitted item to
 * ApiResponse2 and passes it to a static LiveActionHandlerImpl method; the private constructor
 * keeps INSTANCE the only object.
 */
package com.bytedance.android.livesdk.schema;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ReportReasonConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new ReportReasonConsumer();

    private ReportReasonConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 38150).isSupported) {
            LiveActionHandlerImpl._lambda$postReportReason$0$LiveActionHandlerImpl((ApiResponse2) obj);
        }
    }
}
