/*
 * Handles a failed link initialization. After the patch checks it logs the throwable, reports an
 * "init failed" interact event and passes the throwable to the view's onInitFailed. Only then does
 * it set the presenter's linkStatus to -1 and clear its initializing flag. So the view callback
 * still sees the old values of both fields.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InitFailureConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkControlPresenter presenter;

    InitFailureConsumer(LinkControlPresenter linkControlPresenter) {
        this.presenter = linkControlPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12017).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{throwable}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12046).isSupported) {
                linkControlPresenter.logThrowable(throwable);
                InteractEventReporter.reportInteractEvent("init failed");
                linkControlPresenter.getView().onInitFailed(throwable);
                // The state is reset after the view has been notified; moving these lines earlier
                // would change what onInitFailed observes.
                linkControlPresenter.linkStatus = -1;
                linkControlPresenter.initializing = false;
            }
        }
    }
}
