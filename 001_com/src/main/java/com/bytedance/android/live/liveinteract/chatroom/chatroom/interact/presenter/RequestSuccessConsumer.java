/*
 * Success callback that carries the PkPageInfo and count of its own request into the search
 * presenter's onRequestSuccess together with the response, since an Rx consumer receives only the
 * emitted value.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.pk.PkPageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RequestSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPKSearchPresenter presenter;
    private final PkPageInfo pageInfo;
    private final int count;

    RequestSuccessConsumer(InteractPKSearchPresenter presenter, PkPageInfo pageInfo, int count) {
        this.presenter = presenter;
        this.pageInfo = pageInfo;
        this.count = count;
    }

    @Override
    public final void accept(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 11930).isSupported) {
            return;
        }
        // The emitted value is cast to ApiResponse2; any other type throws ClassCastException.
        presenter.onRequestSuccess(pageInfo, count, (ApiResponse2) o);
    }
}
