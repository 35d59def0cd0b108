/*
 * Hands a Throwable to LinkPkStealTowerPresenter.handleError. Unlike StealTowerErrorHandler, it
 * leaves the countdown alone.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StealTowerFailureHandler implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkStealTowerPresenter presenter;

    StealTowerFailureHandler(LinkPkStealTowerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12450).isSupported) {
            return;
        }
        // Skipped when PatchProxy reports the call as supported; otherwise the error reaches
        // handleError unchanged.
        presenter.handleError(throwable);
    }
}
