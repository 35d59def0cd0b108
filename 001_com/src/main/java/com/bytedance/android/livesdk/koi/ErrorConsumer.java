/*
 * Serves as the Rx error callback for the status request. It passes the throwable's message to the
 * presenter's reportStatus with code 1, so a failed fetch is reported and logged but never shown
 * in the widget.
 */
package com.bytedance.android.livesdk.koi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final KoiEntrancePresenter presenter;

    ErrorConsumer(KoiEntrancePresenter koiEntrancePresenter) {
        this.presenter = koiEntrancePresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 32232).isSupported) {
            KoiEntrancePresenter koiEntrancePresenter = this.presenter;
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, koiEntrancePresenter, KoiEntrancePresenter.patchRedirect, false, 32236).isSupported) {
                // Any exception while reporting is swallowed, including one from a null throwable,
                // so the error path cannot throw back into the stream.
                try {
                    koiEntrancePresenter.reportStatus(th.getMessage(), 1);
                } catch (Exception unused) {
                }
            }
        }
    }
}
