/*
 * Handles a successful response to the clear-pending-kick request. It ignores the response body.
 * It clears kickRequested and, only when a listener is set, resets kickedUserId to 0. This leaves
 * the presenter in the same flag state as ClearPendingErrorConsumer does, but without reporting
 * any error.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ClearPendingSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    ClearPendingSuccessConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12167).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        Object[] clearSuccessObject = new Object[] { apiResponse2 };
        if (PatchProxy.proxy(clearSuccessObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12214).isSupported) {
            return;
        }
        // Cleared so a new kick request is accepted.
        linkInRoomAudioPresenter.kickRequested = false;
        // kickedUserId is reset to 0 only when a listener exists; otherwise the old id stays.
        if (linkInRoomAudioPresenter.listener == null) {
            return;
        }
        linkInRoomAudioPresenter.kickedUserId = 0L;
    }
}
