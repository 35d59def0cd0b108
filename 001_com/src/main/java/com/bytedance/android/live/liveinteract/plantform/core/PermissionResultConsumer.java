/*
 * Success consumer of the LinkApi.checkPermissionV1 call made by checkPermission, run on the main
 * thread. It clears the presenter's requesting flag and passes the pay options and hint from the
 * response to GuestCallback.onResult.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PermissionResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GuestConnectPresenter presenter;

    PermissionResultConsumer(GuestConnectPresenter guestConnectPresenter) {
        this.presenter = guestConnectPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13361).isSupported) {
            GuestConnectPresenter presenter = this.presenter;
            BaseResponse2 response = (BaseResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{response}, presenter, GuestConnectPresenter.changeQuickRedirect, false, 13386).isSupported) {
                // Cleared before the extra check, so a response without extra still allows a new
                // request.
                presenter.requesting = false;
                // When extra is null, the callback is not called at all, neither onResult nor
                // onError.
                if (response.extra != null) {
                    presenter.callback.onResult(((LinkMicPayInfo) response.extra).payOptions,
                            ((LinkMicPayInfo) response.extra).linkMicPayHint);
                }
            }
        }
    }
}
