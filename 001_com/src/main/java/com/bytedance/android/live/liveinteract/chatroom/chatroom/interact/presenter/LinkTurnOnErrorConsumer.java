/*
 * Rolls back a failed turn-on: it reports the failure to InteractEventReporter and clears
 * isTurningOn. It then logs the throwable, tells the view through onTurnOnFailed and sets
 * currentMode to -1.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkTurnOnErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkControlPresenter presenter;

    LinkTurnOnErrorConsumer(LinkControlPresenter linkControlPresenter) {
        this.presenter = linkControlPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12034).isSupported) {
            LinkControlPresenter presenter = this.presenter;
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkControlPresenter.changeQuickRedirect, false, 12055).isSupported) {
                InteractEventReporter.log("turn on failed");
                // Cleared before the logging and view callback run.
                presenter.isTurningOn = false;
                presenter.logThrowable(throwable);
                presenter.getView().onTurnOnFailed(throwable);
                // Reset after the view callback, so onTurnOnFailed runs while currentMode still
                // holds its previous value.
                presenter.currentMode = -1;
            }
        }
    }
}
