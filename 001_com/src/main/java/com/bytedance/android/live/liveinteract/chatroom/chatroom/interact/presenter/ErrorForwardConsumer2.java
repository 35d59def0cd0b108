/*
 * An RxJava error callback that forwards each Throwable straight to the presenter's
 * onRequestError, unless a Robust patch handles accept first.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorForwardConsumer2 implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkControlPresenter presenter;

    ErrorForwardConsumer2(LinkControlPresenter linkControlPresenter) {
        this.presenter = linkControlPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12019).isSupported) {
            // Casting here means only Throwables may reach this consumer; the presenter does all
            // the handling.
            this.presenter.onRequestError((Throwable) obj);
        }
    }
}
