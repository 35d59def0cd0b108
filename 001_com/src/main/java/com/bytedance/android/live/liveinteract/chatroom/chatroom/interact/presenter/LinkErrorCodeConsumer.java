/*
 * Error callback for the presenter that carries a second Throwable, fixed at construction, next to
 * the one delivered to accept. Only the delivered throwable is passed to the presenter's
 * logThrowable.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkErrorCodeConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkControlPresenter presenter;

    /**
     * Captured when the consumer is built and independent of the throwable that accept receives.
     */
    private final Throwable error;

    LinkErrorCodeConsumer(LinkControlPresenter linkControlPresenter, Throwable th) {
        this.presenter = linkControlPresenter;
        this.error = th;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12036).isSupported) {
            LinkControlPresenter presenter = this.presenter;
            Throwable error = this.error;
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{error, throwable}, presenter, LinkControlPresenter.changeQuickRedirect, false, 12090).isSupported) {
                // Logs the throwable from accept, not the stored error field.
                presenter.logThrowable(throwable);
                if (error instanceof ApiException2) {
                    ((ApiException2) error).getErrorCode();
                }
            }
        }
    }
}
