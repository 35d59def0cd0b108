/*
 * Error callback for a LinkBattlePresenter request: it logs the throwable and clears the
 * presenter's isRequesting flag. When a view is attached, it reports the failure together with the
 * request's start time. Each instance carries the presenter and that start time from construction.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkTimeoutErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkBattlePresenter presenter;
    private final long startTime;

    LinkTimeoutErrorConsumer(LinkBattlePresenter linkBattlePresenter, long j) {
        this.presenter = linkBattlePresenter;
        this.startTime = j;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11850).isSupported) {
            LinkBattlePresenter presenter = this.presenter;
            long startTime = this.startTime;
            Throwable throwable = (Throwable) obj;
            Long startTimeBoxed = new Long(startTime);
            if (!PatchProxy.proxy(new Object[]{startTimeBoxed, throwable}, presenter, LinkBattlePresenter.changeQuickRedirect, false, 11868).isSupported) {
                presenter.logThrowable(throwable);
                // Cleared before the view check, so the flag resets even when no view is attached.
                presenter.isRequesting = false;
                // the view may already be detached
                if (presenter.getView() != null) {
                    // Passes the start time fixed at construction, not the time of the failure.
                    presenter.getView().onRequestFailed(startTime, throwable);
                }
            }
        }
    }
}
