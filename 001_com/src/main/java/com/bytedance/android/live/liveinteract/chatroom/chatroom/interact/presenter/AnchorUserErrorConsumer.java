/*
 * Error callback for the anchor's kick-out request. It reports the error and clears isKickingOut
 * so another kick-out can start. It resets kickOutUserId to 0 only when a listener is attached.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorUserErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;

    AnchorUserErrorConsumer(LinkInRoomVideoAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, patchRedirect, false, 12269).isSupported) {
            return;
        }
        LinkInRoomVideoAnchorPresenter presenter = this.presenter;
        if (!PatchProxy.proxy(new Object[]{th}, presenter, LinkInRoomVideoAnchorPresenter.patchRedirect, false, 12282).isSupported) {
            presenter.handleError(th);
            presenter.isKickingOut = false;
            // With no listener, kickOutUserId keeps the id from the failed request.
            if (presenter.listener == null) {
                return;
            }
            presenter.kickOutUserId = 0L;
        }
    }
}
