/*
 * Error consumer for PK streams that records each throwable twice: through the presenter's
 * logThrowable and through LiveInteractLogger.logError.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkPkPresenter presenter;

    PkErrorConsumer(LinkPkPresenter linkPkPresenter) {
        this.presenter = linkPkPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12392).isSupported) {
            return;
        }
        // The cast assumes the stream delivers only Throwable values.
        Throwable throwable = (Throwable) obj;
        // Both logging calls are skipped together when the presenter-side hook reports the call
        // supported; no presenter state changes here.
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkPkPresenter.quickRedirect, false, 12417).isSupported) {
            presenter.logThrowable(throwable);
            LiveInteractLogger.logError(throwable);
        }
    }
}
