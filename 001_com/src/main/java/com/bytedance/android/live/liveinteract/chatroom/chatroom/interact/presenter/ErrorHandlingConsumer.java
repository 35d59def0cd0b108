/*
 * An RxJava error callback bound to a LinkControlPresenter. It logs each Throwable through the
 * presenter and reads the error code when it is an ApiException. Two patch checks guard the work:
 * one for this class and one keyed to the presenter-side handler, and either one can take over the
 * call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorHandlingConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkControlPresenter presenter;

    ErrorHandlingConsumer(LinkControlPresenter linkControlPresenter) {
        this.presenter = linkControlPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12014).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            // Any value that is not a Throwable fails this cast, so this consumer belongs on the
            // error path of a subscription.
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{throwable}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12058).isSupported) {
                linkControlPresenter.logThrowable(throwable);
                // Non-API throwables are logged only; the error code exists just on ApiException.
                if (throwable instanceof ApiException) {
                    ((ApiException) throwable).getErrorCode();
                }
            }
        }
    }
}
