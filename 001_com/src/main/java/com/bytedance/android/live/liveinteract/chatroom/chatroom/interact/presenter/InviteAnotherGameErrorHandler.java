/*
 * Handles a failed invite-another-game request. If the presenter's callback is set, it receives
 * the throwable; then the presenter's onError runs and the pending flag is cleared.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteAnotherGameErrorHandler implements Consumer<Throwable> {

    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    public InviteAnotherGameErrorHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12405).isSupported) {
            return;
        }
        LinkPkPresenter presenter = this.presenter;
        Throwable e = throwable;
        if (!PatchProxy.proxy(new Object[]{e}, presenter, LinkPkPresenter.patchRedirect, false, 12425).isSupported) {
            if (presenter.callback != null) {
                presenter.callback.onResult(e);
            }
            presenter.onError(e);
            // Cleared only after the callback and onError have run, so an exception from either
            // would leave pending set.
            presenter.pending = false;
        }
    }
}
