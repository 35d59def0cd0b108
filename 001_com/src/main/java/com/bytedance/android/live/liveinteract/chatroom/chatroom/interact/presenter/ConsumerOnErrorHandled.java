/*
 * Forwards each value an RxJava stream gives this Consumer to the presenter's handleHandledError,
 * cast to Throwable. The patch check in accept can replace that forwarding.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ConsumerOnErrorHandled implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPresenter presenter;

    ConsumerOnErrorHandled(InteractPresenter interactPresenter) {
        this.presenter = interactPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11900).isSupported) {
            // This differs from ConsumerOnError only in the presenter method it calls. A value
            // that is not a Throwable fails the cast with ClassCastException.
            this.presenter.handleHandledError((Throwable) obj);
        }
    }
}
