/*
 * Error callback for one gift list refresh, carrying the view model, the prop and the request id
 * the refresh was made with. On failure it clears the view model's refreshing flag, passes the
 * error to onGiftListError only when it is an Exception, and logs the failure with the prop id and
 * the request id.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.livesdk.gift.model.Prop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final GiftListViewModel viewModel;
    private final Prop prop;
    private final long requestId;

    RefreshErrorConsumer(GiftListViewModel giftListViewModel, Prop prop, long requestId) {
        this.viewModel = giftListViewModel;
        this.prop = prop;
        this.requestId = requestId;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object error) {
        if (PatchProxy.proxy(new Object[]{error}, this, quickRedirect, false, 30483).isSupported) {
            return;
        }
        GiftListViewModel giftListViewModel = this.viewModel;
        Prop prop = this.prop;
        long requestId = this.requestId;
        // RxJava hands error consumers a Throwable. An Error rather than an Exception is logged
        // but not reported to the view model.
        Throwable throwable = (Throwable) error;
        Long boxedRequestId = Long.valueOf(requestId);
        if (!PatchProxy.proxy(new Object[]{prop, boxedRequestId, throwable}, giftListViewModel, GiftListViewModel.listQuickRedirect, false, 30507).isSupported) {
            giftListViewModel.refreshing = false;
            if (throwable instanceof Exception) {
                giftListViewModel.onGiftListError((Exception) throwable);
            }
            com.bytedance.android.livesdk.gift.platform.core.GiftLogger.logRefreshFailure(prop.id, requestId, throwable);
        }
    }
}
