/*
 * Passes every value it receives, cast to Throwable, to the presenter's handleError.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ThrowableForwardConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    public ThrowableForwardConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12173).isSupported) {
            return;
        }
        // The cast assumes this consumer is only used for error streams; any other value fails
        // with a ClassCastException.
        this.presenter.handleError((Throwable) obj);
    }
}
