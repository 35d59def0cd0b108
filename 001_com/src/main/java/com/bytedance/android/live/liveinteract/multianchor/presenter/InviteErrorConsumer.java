/*
 * Error callback of the invite countdown that forwards the Throwable to the presenter's
 * handleError.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AnchorLinkInvitePresenter presenter;

    InviteErrorConsumer(AnchorLinkInvitePresenter anchorLinkInvitePresenter) {
        this.presenter = anchorLinkInvitePresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13162).isSupported) {
            return;
        }
        // This cast holds because RxJava passes only Throwable instances to an error consumer.
        this.presenter.handleError((Throwable) obj);
    }
}
