/*
 * Routes an RxJava error into the shared LinkPkPresenter.handleError, so a subscription can report
 * failures without error logic of its own.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GameErrorHandler implements Consumer<Throwable> {

    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    public GameErrorHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // When PatchProxy reports the call as supported, a redirected body has already run, so the
        // default delegation below is skipped.
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12409).isSupported) {
            return;
        }
        presenter.handleError(throwable);
    }
}
