/*
 * RxJava error consumer for the anchor presenter: it logs the throwable through the presenter and
 * then clears the presenter's requesting flag.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorErrorConsumer2 implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;

    AnchorErrorConsumer2(LinkInRoomVideoAnchorPresenter linkInRoomVideoAnchorPresenter) {
        this.presenter = linkInRoomVideoAnchorPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // A supported result means a patch replaced this method, so neither logging nor the flag
        // reset runs.
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12273).isSupported) {
            return;
        }
        // The cast assumes the stream delivers only Throwable values; anything else throws
        // ClassCastException.
        Throwable throwable = (Throwable) obj;
        // Presenter-side hot-patch hook
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkInRoomVideoAnchorPresenter.quickRedirect, false, 12298).isSupported) {
            presenter.logThrowable(throwable);
            presenter.requesting = false;
        }
    }
}
