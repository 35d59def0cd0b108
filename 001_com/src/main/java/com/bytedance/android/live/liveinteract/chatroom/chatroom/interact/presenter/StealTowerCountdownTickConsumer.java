/*
 * Advances the steal tower view's progress bar from a stream of tick counts and ends the tick
 * subscription when the count runs out. On the first value at or below zero, the presenter's
 * tickDisposable is disposed and cleared, which lets the presenter see that no tick stream is
 * running. Values that arrive while no view exists are ignored.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StealTowerCountdownTickConsumer implements Consumer<Long> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkStealTowerPresenter presenter;

    StealTowerCountdownTickConsumer(LinkPkStealTowerPresenter linkPkStealTowerPresenter) {
        this.presenter = linkPkStealTowerPresenter;
    }

    @Override
    public final void accept(Long l) {
        LinkPkStealTowerPresenter linkPkStealTowerPresenter = this.presenter;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12455).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{l}, linkPkStealTowerPresenter, LinkPkStealTowerPresenter.patchRedirect, false, 12479).isSupported
                && linkPkStealTowerPresenter.getStealTowerView() != null) {
            // Stop ticking once the countdown is over, else advance the progress on a 5000 scale.
            if (l <= 0L) {
                // The field must still be non-null here because it is dereferenced. It is disposed
                // first and only then nulled.
                linkPkStealTowerPresenter.tickDisposable.dispose();
                linkPkStealTowerPresenter.tickDisposable = null;
                return;
            }
            // Each tick is worth 50 out of 5000. For example, 40 gives 2000 and 100 fills the bar.
            linkPkStealTowerPresenter.getStealTowerView().setProgress(l.intValue() * 50, 5000);
        }
    }
}
