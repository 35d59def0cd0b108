/*
 * Rx error callback that casts the received object to a Throwable and passes it to the search
 * presenter's handleError, unless the presenter's patch redirect takes that call first.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorForwardConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPKSearchPresenter presenter;

    ErrorForwardConsumer(InteractPKSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 11933).isSupported) {
            return;
        }
        // The cast assumes this consumer only ever receives a Throwable, as an error handler does;
        // any other object throws ClassCastException.
        Throwable e = (Throwable) o;
        if (!PatchProxy.proxy(new Object[]{e}, presenter, InteractPKSearchPresenter.patchRedirect, false, 11941).isSupported) {
            presenter.handleError(e);
        }
    }
}
