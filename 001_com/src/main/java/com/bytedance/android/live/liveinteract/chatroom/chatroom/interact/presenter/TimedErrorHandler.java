/*
 * Handles a failed request on LinkBattlePresenter for the request id fixed at construction. The
 * error goes to handleError and the pending flag is cleared; then, if a view is attached, the view
 * is told which request failed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TimedErrorHandler implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkBattlePresenter target;
    private final long requestId;

    TimedErrorHandler(LinkBattlePresenter linkBattlePresenter, long requestId) {
        this.target = linkBattlePresenter;
        // Passed to onRequestFailed, so each request needs its own handler built with its id.
        this.requestId = requestId;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 11854).isSupported) {
            return;
        }
        LinkBattlePresenter presenter = target;
        long id = requestId;
        Throwable e = throwable;
        ChangeQuickRedirect changeQuickRedirect = LinkBattlePresenter.patchRedirect;
        Object[] args = new Object[2];
        args[0] = Long.valueOf(id);
        args[1] = e;
        if (!PatchProxy.proxy(args, presenter, changeQuickRedirect, false, 11862).isSupported) {
            presenter.handleError(e);
            // pending is cleared before the view is notified, so the view sees the presenter no
            // longer pending.
            presenter.pending = false;
            if (presenter.getView() != null) {
                presenter.getView().onRequestFailed(id, e);
            }
        }
    }
}
