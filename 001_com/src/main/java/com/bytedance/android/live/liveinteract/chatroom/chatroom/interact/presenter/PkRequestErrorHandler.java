/*
 * Sends an error from its subscription into LinkPkPresenter.handleError. InteractGameEventHandler
 * pairs it with PkCountHandler on a SendState's remaining-time stream.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkRequestErrorHandler implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    PkRequestErrorHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12401).isSupported) {
            return;
        }
        // Does not clear presenter.disposable itself.
        presenter.handleError(throwable);
    }
}
