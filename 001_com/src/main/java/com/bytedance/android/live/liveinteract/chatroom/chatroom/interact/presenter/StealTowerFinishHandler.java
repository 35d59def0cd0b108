/*
 * When a Long arrives, marks the steal-tower presenter inactive and resets its tower. The emitted
 * value is passed only to PatchProxy.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StealTowerFinishHandler implements Consumer<Long> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkStealTowerPresenter presenter;

    StealTowerFinishHandler(LinkPkStealTowerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Long num) {
        if (PatchProxy.proxy(new Object[]{num}, this, patchRedirect, false, 12449).isSupported) {
            return;
        }
        LinkPkStealTowerPresenter presenter = this.presenter;
        Long l = num;
        if (!PatchProxy.proxy(new Object[]{l}, presenter, LinkPkStealTowerPresenter.patchRedirect, false, 12464)
                .isSupported) {
            // active is cleared before resetTower runs, so resetTower sees the presenter as
            // already inactive.
            presenter.active = false;
            presenter.resetTower();
        }
    }
}
