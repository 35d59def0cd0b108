/*
 * Passes each ApiResponse2 the stream emits to the presenter's onResponse, casting the raw Object
 * first. The patch check at the top lets an installed patch replace the forwarding.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ConsumerOnResponse implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPresenter presenter;

    ConsumerOnResponse(InteractPresenter interactPresenter) {
        this.presenter = interactPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11901).isSupported) {
            // A value of any other type fails the cast with ClassCastException before onResponse
            // runs.
            this.presenter.onResponse((ApiResponse2) obj);
        }
    }
}
