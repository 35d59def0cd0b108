/*
 * Shows each remaining-time value on the steal-tower presenter's view and ends the countdown at
 * zero. On a value of 0 or less, it moves the presenter to the data holder's finished steal-tower
 * state, then disposes the presenter's countdown subscription and clears the field.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class StealTowerCountdownHandler implements Consumer<Long> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkStealTowerPresenter presenter;

    StealTowerCountdownHandler(LinkPkStealTowerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Long remainingTime) {
        if (PatchProxy.proxy(new Object[]{remainingTime}, this, patchRedirect, false, 12447).isSupported) {
            return;
        }
        LinkPkStealTowerPresenter presenter = this.presenter;
        Long remaining = remainingTime;
        ChangeQuickRedirect changeQuickRedirect = LinkPkStealTowerPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{remaining}, presenter, changeQuickRedirect, false, 12473)
                .isSupported && presenter.getView() != null) {
            presenter.getView().updateCountdown(remaining.intValue());
            // Example: 3, 2 and 1 only update the view, while 0 updates it to 0 and then finishes.
            // Nothing here runs while the view is null, including the finish step.
            if (remaining <= 0L) {
                presenter.setState(presenter.dataHolder.stealTowerState.finished);
                presenter.countdown.dispose();
                presenter.countdown = null;
            }
        }
    }
}
