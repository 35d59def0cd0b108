/*
 * Forwards any throwable it receives to the presenter's onError, so error handling for the
 * subscription stays in the presenter; it holds no state beyond that reference.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkErrorHandlerConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkControlPresenter presenter;

    LinkErrorHandlerConsumer(LinkControlPresenter linkControlPresenter) {
        this.presenter = linkControlPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12023).isSupported) {
            // The cast is unchecked, so only Throwable values may be delivered here.
            this.presenter.onError((Throwable) obj);
        }
    }
}
