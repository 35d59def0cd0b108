/*
 * Logs errors for the lucky box task through one shared, stateless consumer. accept casts its
 * argument to Throwable, so it only fits as an RxJava error callback. Unless the PatchProxy hook
 * on ActivityKTaskWidget reports the call as handled, the throwable goes to LiveLogger.error under
 * the tag "OfficialLuckyBoxWidget".
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance serves every subscriber because the consumer keeps no state.
     */
    static final Consumer INSTANCE = new LuckyBoxErrorConsumer();

    private LuckyBoxErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = LuckyBoxErrorConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17440).isSupported) {
            return;
        }
        Throwable th = (Throwable) obj;
        ChangeQuickRedirect widgetRedirect = ActivityKTaskWidget.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{th}, null, widgetRedirect, true, 17456).isSupported) {
            LiveLogger.error("OfficialLuckyBoxWidget", th);
        }
    }
}
