/*
 * Error callback for an anchor presenter request that forwards any Throwable to the presenter's
 * handleError, unless a patch takes over the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;

    AnchorErrorConsumer(LinkInRoomVideoAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12263).isSupported) {
            return;
        }
        this.presenter.handleError(throwable);
    }
}
