/*
 * Reports a failed room request to RoomPresenter's view as onRequestFailed, passing the throwable
 * unchanged.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomPresenter presenter;

    RoomErrorConsumer(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20319).isSupported) {
            return;
        }
        RoomPresenter roomPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        // The presenter patch and the missing-view case both end handling early, so the error is
        // dropped without any other effect.
        if (PatchProxy.proxy(new Object[]{th}, roomPresenter, RoomPresenter.patchRedirect, false, 20320).isSupported || roomPresenter.getView() == null) {
            return;
        }
        roomPresenter.getView().onRequestFailed(th);
    }
}
