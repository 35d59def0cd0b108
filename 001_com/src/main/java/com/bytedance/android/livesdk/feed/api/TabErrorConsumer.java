/*
 * Error handler for FeedFragmentFactory's tab refresh that casts the value to Throwable and logs
 * it through LiveLogger under "Tab Request". Two PatchProxy checks come first, the second through
 * FeedFragmentFactory's hook, and either can skip the logging.
 */
package com.bytedance.android.livesdk.feed.api;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TabErrorConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    static final Consumer INSTANCE = new TabErrorConsumer();

    private TabErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 27680).isSupported) {
            return;
        }
        Throwable th = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{th}, null, FeedFragmentFactory.patchRedirect, true, 27683).isSupported) {
            LiveLogger.error("Tab Request", th);
        }
    }
}
