/*
 * Signals a completed room request to RoomPresenter's view. Only the arrival of a non-null
 * response matters; its contents are not read.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomPresenter presenter;

    RoomSuccessConsumer(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20318).isSupported) {
            return;
        }
        RoomPresenter roomPresenter = this.presenter;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        // A null response, an attached patch, or a missing view each skip the callback, so
        // onRequestSuccess fires only for a non-null response with a live view.
        if (PatchProxy.proxy(new Object[]{apiResponse2}, roomPresenter, RoomPresenter.patchRedirect, false, 20321).isSupported || apiResponse2 == null || roomPresenter.getView() == null) {
            return;
        }
        roomPresenter.getView().onRequestSuccess();
    }
}
