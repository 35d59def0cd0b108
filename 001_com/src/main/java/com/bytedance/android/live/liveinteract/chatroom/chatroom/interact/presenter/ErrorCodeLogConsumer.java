/*
 * An RxJava error callback that passes a Throwable on to the owning LinkControlPresenter for
 * logging. accept runs two patch checks in turn, first for itself and then for the presenter-side
 * handler, so a patch can replace either layer. Only when neither is taken over does it log the
 * throwable and read the error code of an ApiException.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorCodeLogConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkControlPresenter presenter;

    ErrorCodeLogConsumer(LinkControlPresenter linkControlPresenter) {
        this.presenter = linkControlPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12010).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            // The cast expects this to be subscribed only as an error consumer; any other value
            // makes accept throw ClassCastException.
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{throwable}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12086).isSupported) {
                linkControlPresenter.logThrowable(throwable);
                // Only ApiException carries an error code, so other throwables stop after logging.
                if (throwable instanceof ApiException) {
                    ((ApiException) throwable).getErrorCode();
                }
            }
        }
    }
}
