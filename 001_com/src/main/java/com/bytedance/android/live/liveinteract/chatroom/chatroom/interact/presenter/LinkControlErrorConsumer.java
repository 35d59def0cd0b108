/*
 * Handles a failed link-control request by sending the throwable to three places: the presenter's
 * log, LiveInteractLogger as an API error under the link-control event, and finally the view's
 * onLinkError. Each step sits behind its own PatchProxy check, so the consumer, the presenter step
 * or the logger call can be taken over separately.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkControlErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkControlPresenter presenter;

    LinkControlErrorConsumer(LinkControlPresenter linkControlPresenter) {
        this.presenter = linkControlPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12021).isSupported) {
            LinkControlPresenter presenter = this.presenter;
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkControlPresenter.changeQuickRedirect, false, 12072).isSupported) {
                presenter.logThrowable(throwable);
                if (!PatchProxy.proxy(new Object[]{throwable}, null, LiveInteractLogger.changeQuickRedirect, true, 10278).isSupported) {
                    // Logging happens before the view callback, so the error is already recorded
                    // even if onLinkError throws.
                    LiveInteractLogger.logError(LiveInteractLogger.EVENT_LINK_CONTROL,
                            LiveInteractLogger.ERROR_TYPE_API, throwable);
                }
                presenter.getView().onLinkError(throwable);
            }
        }
    }
}
