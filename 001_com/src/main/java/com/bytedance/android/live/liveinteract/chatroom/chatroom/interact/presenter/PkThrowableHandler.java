/*
 * Delegates a Throwable to LinkPkPresenter.handleError and does nothing else, so error behavior
 * for its subscription lives entirely in the presenter.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkThrowableHandler implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    PkThrowableHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable val) {
        // If PatchProxy reports the call as supported, handleError is not called.
        if (PatchProxy.proxy(new Object[]{val}, this, patchRedirect, false, 12399).isSupported) {
            return;
        }
        presenter.handleError(val);
    }
}
