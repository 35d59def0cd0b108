/*
 * Error handler for LiveNtpUtil's hourly sync stream; it writes the failure's stack trace to the
 * live log at level 6 under the LiveNtpUtil tag.
 */
package com.bytedance.android.livesdk.utils.ntp;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NtpErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stateless, so one shared instance serves the subscription.
     */
    static final Consumer<Throwable> INSTANCE = new NtpErrorConsumer();

    private NtpErrorConsumer() {
    }

    @Override
    public void accept(final Throwable throwable) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{throwable}, this, quickRedirect, false, 38982).isSupported) {
            return;
        }
        // After this class's own redirect, a patch registered on LiveNtpUtil gets a chance to take
        // over the handling. Under RxJava rules the subscription has already ended once an error
        // arrives here, so periodic syncing stops.
        if (PatchProxy.proxy(new Object[]{throwable}, null, LiveNtpUtil.changeQuickRedirect, true, 38983).isSupported) {
            return;
        }
        LiveLogger.logStackTrace(6, "LiveNtpUtil", throwable.getStackTrace());

    }
}
