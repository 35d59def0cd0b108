/*
 * Delivers a successful guard-record response to GuardPresenter's view as a BasicInfoHolder list.
 * It runs a consumer patch check and then a presenter patch check, either of which can take over.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.BasicInfoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuardRecordConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GuardPresenter presenter;

    public GuardRecordConsumer(GuardPresenter guardPresenter) {
        this.presenter = guardPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20325).isSupported) {
            return;
        }
        GuardPresenter guardPresenter = this.presenter;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        if (PatchProxy.proxy(new Object[]{apiResponse2}, guardPresenter, GuardPresenter.quickRedirect, false, 20330).isSupported) {
            return;
        }
        // A null response or a detached view skips the call. The data cast is unchecked, so a
        // response whose data is not a BasicInfoHolder throws ClassCastException here.
        if (guardPresenter.getView() != null && apiResponse2 != null) {
            guardPresenter.getView().showGuardList((BasicInfoHolder) apiResponse2.data);
        }
    }
}
