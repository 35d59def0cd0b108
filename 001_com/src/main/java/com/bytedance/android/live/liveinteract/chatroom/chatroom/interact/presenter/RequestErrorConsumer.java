/*
 * Error callback that captures the PkPageInfo of its own request, so the search presenter's
 * onRequestError knows which page request failed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.livesdk.chatroom.model.pk.PkPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RequestErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPKSearchPresenter presenter;
    private final PkPageInfo pageInfo;

    RequestErrorConsumer(InteractPKSearchPresenter presenter, PkPageInfo pageInfo) {
        this.presenter = presenter;
        this.pageInfo = pageInfo;
    }

    @Override
    public final void accept(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 11931).isSupported) {
            return;
        }
        // The emitted value is cast to Throwable before it is forwarded; any exception from
        // onRequestError passes out of accept.
        presenter.onRequestError(pageInfo, (Throwable) o);
    }
}
