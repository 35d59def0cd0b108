/*
 * On a stream error, reports it through the steal-tower presenter's onError and then stops its
 * countdown, in that order.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StealTowerErrorHandler implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkStealTowerPresenter presenter;

    StealTowerErrorHandler(LinkPkStealTowerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12448).isSupported) {
            return;
        }
        LinkPkStealTowerPresenter presenter = this.presenter;
        Throwable e = throwable;
        if (!PatchProxy.proxy(new Object[]{e}, presenter, LinkPkStealTowerPresenter.patchRedirect, false, 12478)
                .isSupported) {
            presenter.onError(e);
            // Runs after onError, so the countdown stops once the error has been reported; an
            // exception thrown by onError would skip it.
            presenter.stopCountdown();
        }
    }
}
