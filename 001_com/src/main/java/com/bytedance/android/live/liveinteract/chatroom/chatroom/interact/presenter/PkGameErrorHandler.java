/*
 * Forwards a stream's error to LinkPkPresenter.handleError. The body is skipped when PatchProxy
 * reports a redirected implementation.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkGameErrorHandler implements Consumer<Throwable> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held strongly, so the presenter stays reachable while the subscription holding this handler
     * is alive.
     */
    private final LinkPkPresenter presenter;

    public PkGameErrorHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12407).isSupported) {
            return;
        }
        presenter.handleError(throwable);
    }
}
