/*
 * Adapts the presenter to an RxJava Consumer. Each value the stream emits is cast to Throwable and
 * passed to the presenter's handleError, unless an installed patch takes over the call first.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ConsumerOnError implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPresenter presenter;

    ConsumerOnError(InteractPresenter interactPresenter) {
        this.presenter = interactPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // PatchProxy.proxy reports isSupported when a patch handled the call, and only then is the
        // forwarding below skipped.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11898).isSupported) {
            this.presenter.handleError((Throwable) obj);
        }
    }
}
