/*
 * Shows each countdown value from an Rx stream of Longs on the presenter's steal tower view, and
 * notifies the presenter once the value reaches zero or below. While the presenter has no view
 * nothing happens, and that includes the finished callback. Patch slots on this consumer and on
 * the presenter can each skip the update.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StealTowerCountdownProgressConsumer implements Consumer<Long> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkStealTowerPresenter presenter;

    StealTowerCountdownProgressConsumer(LinkPkStealTowerPresenter linkPkStealTowerPresenter) {
        this.presenter = linkPkStealTowerPresenter;
    }

    @Override
    public final void accept(Long l) {
        LinkPkStealTowerPresenter linkPkStealTowerPresenter = this.presenter;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12458).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{l}, linkPkStealTowerPresenter, LinkPkStealTowerPresenter.patchRedirect, false, 12476).isSupported
                && linkPkStealTowerPresenter.getStealTowerView() != null) {
            // The Long is narrowed with intValue. For example, 3 shows 3, and a value of 0 is
            // still shown before the finish callback runs.
            linkPkStealTowerPresenter.getStealTowerView().setCountdown(l.intValue());
            // The <= check means a countdown that jumps past zero, for example from 1 to -1, still
            // finishes. It also means onCountdownFinished runs again for every later value at or
            // below zero.
            if (l <= 0L) {
                linkPkStealTowerPresenter.onCountdownFinished();
            }
        }
    }
}
