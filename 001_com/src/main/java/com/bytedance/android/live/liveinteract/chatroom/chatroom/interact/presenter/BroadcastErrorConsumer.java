/*
 * Forwards an error from the broadcast-status stream to the presenter's generic handleError. The
 * work is done through the linkPresenter field of the LinkInRoomAudioPresenter$3 callback it
 * holds.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BroadcastErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds a LinkInRoomAudioPresenter$3, not the presenter itself; the presenter is reached
     * through its linkPresenter field.
     */
    private final LinkInRoomAudioPresenter$3 presenter;

    BroadcastErrorConsumer(LinkInRoomAudioPresenter$3 callback) {
        this.presenter = callback;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12182).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter$3 callback = this.presenter;
        Throwable error = (Throwable) obj;
        Object[] errorObject = new Object[] { error };
        if (PatchProxy.proxy(errorObject, callback, LinkInRoomAudioPresenter$3.patchRedirect, false, 12185).isSupported) {
            return;
        }
        // No state is reset here; the presenter's handleError does all of the error handling.
        callback.linkPresenter.handleError(error);
    }
}
