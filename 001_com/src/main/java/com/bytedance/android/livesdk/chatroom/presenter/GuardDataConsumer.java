/*
 * Delivers a successful guard-info response from a GuardPresenter request to that presenter's
 * view. The view is read at delivery time, so a result that arrives after the view is gone is
 * dropped.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.GuardInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuardDataConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GuardPresenter presenter;

    public GuardDataConsumer(GuardPresenter guardPresenter) {
        this.presenter = guardPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20323).isSupported) {
            return;
        }
        GuardPresenter guardPresenter = this.presenter;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        // The presenter's own redirect is checked second; when it handles the response, the
        // default view update is skipped.
        if (PatchProxy.proxy(new Object[]{apiResponse2}, guardPresenter, GuardPresenter.quickRedirect, false, 20331).isSupported) {
            return;
        }
        // A null response or a missing view skips the update. The data field is cast to GuardInfo
        // without a null check, so a response with null data passes null on.
        if (guardPresenter.getView() != null && apiResponse2 != null) {
            guardPresenter.getView().showGuardInfo((GuardInfo) apiResponse2.data);
        }
    }
}
