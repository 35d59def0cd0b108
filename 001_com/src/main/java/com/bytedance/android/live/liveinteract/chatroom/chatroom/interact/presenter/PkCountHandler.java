/*
 * Pushes each tick of an invite countdown to the presenter's view as a visible countdown showing
 * that number. Ticks are dropped when no view is attached.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkCountHandler implements Consumer<Integer> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    PkCountHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Integer num) {
        if (PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 12400).isSupported) {
            return;
        }
        LinkPkPresenter presenter = this.presenter;
        Integer count = num;
        if (!PatchProxy.proxy(new Object[]{count}, presenter, LinkPkPresenter.patchRedirect, false, 12436)
                .isSupported && presenter.getView() != null) {
            // Passing true keeps the countdown shown; the handlers that end the countdown pass
            // false and 0.
            presenter.getView().updateCountdown(true, count.intValue());
        }
    }
}
