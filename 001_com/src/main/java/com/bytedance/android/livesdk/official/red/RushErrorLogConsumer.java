/*
 * Logs a Throwable delivered to an Rx error callback under the OfficialLuckyBoxRushDialog tag,
 * with no change to any view; each step runs only when the PatchProxy redirect does not report the
 * call as supported.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RushErrorLogConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared stateless instance; the private constructor keeps callers on this one object.
     */
    static final Consumer instance = new RushErrorLogConsumer();

    private RushErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36062).isSupported) {
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, null, LuckyBoxDialog.patchRedirect, true, 36098).isSupported) {
                LiveLogger.error("OfficialLuckyBoxRushDialog", th);
            }
        }
    }
}
