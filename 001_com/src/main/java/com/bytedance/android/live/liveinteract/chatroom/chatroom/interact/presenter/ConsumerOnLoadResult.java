/*
 * Keeps an index and an id fixed when it is built. When the stream emits an ApiResponse2, the
 * presenter's onLoadResult gets the response together with those two values, unless a patch takes
 * over the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ConsumerOnLoadResult implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPresenter presenter;
    /**
     * Both fields are final, so one consumer reports the same index and id for every response it
     * receives. A different pair needs a new consumer.
     */
    private final int index;
    private final long id;

    ConsumerOnLoadResult(InteractPresenter interactPresenter, int index, long id) {
        this.presenter = interactPresenter;
        this.index = index;
        this.id = id;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11899).isSupported) {
            this.presenter.onLoadResult(this.index, this.id, (ApiResponse2) obj);
        }
    }
}
