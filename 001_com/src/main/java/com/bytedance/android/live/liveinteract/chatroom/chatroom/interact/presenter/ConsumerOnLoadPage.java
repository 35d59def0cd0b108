/*
 * Turns each Long the stream emits into an int page number for the presenter's listener. The value
 * passes two patch checks first, one on this consumer and one on the presenter.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ConsumerOnLoadPage implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InteractPresenter presenter;

    ConsumerOnLoadPage(InteractPresenter interactPresenter) {
        this.presenter = interactPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11897).isSupported) {
            Long value = (Long) obj;
            // The presenter's own patch hook may take over the handling
            if (!PatchProxy.proxy(new Object[]{value}, this.presenter, InteractPresenter.patchRedirect, false, 11911).isSupported) {
                // intValue truncates, so a Long above Integer.MAX_VALUE wraps: 2147483648 becomes
                // -2147483648. A null value throws NullPointerException when it is unboxed.
                this.presenter.listener.onLoadPage(value.intValue());
            }
        }
    }
}
