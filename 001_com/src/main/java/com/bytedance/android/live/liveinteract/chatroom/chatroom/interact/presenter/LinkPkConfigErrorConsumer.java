/*
 * Handles a failed apply request sent from AudienceListConsumer. It clears joinPending so that
 * another apply can be made, and it logs the failure. It tells the view only when the view is
 * attached and the throwable is an Exception.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkPkConfigErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    LinkPkConfigErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12170).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        Throwable error = (Throwable) obj;
        Object[] pkConfigErrorObject = new Object[] { error };
        if (PatchProxy.proxy(pkConfigErrorObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12230).isSupported) {
            return;
        }
        // Cleared first so that the guard in AudienceListConsumer lets the next apply through.
        linkInRoomAudioPresenter.joinPending = false;
        // The failure is logged even when the view has already gone.
        InteractEventTracker.logApplyFailure(error);
        if (linkInRoomAudioPresenter.getView() != null) {
            // Throwables that are not Exceptions, such as Errors, are logged above but not shown
            // to the view.
            if (error instanceof Exception) {
                linkInRoomAudioPresenter.getView().onApplyFailed(error);
            }
        }
    }
}
