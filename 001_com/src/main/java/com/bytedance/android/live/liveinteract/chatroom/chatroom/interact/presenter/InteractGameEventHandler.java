/*
 * Reacts to each InviteState emitted for a game invite by driving the presenter's countdown view
 * and its shared disposable field. A SendState starts a subscription to its remaining-time stream,
 * sends ticks to PkCountHandler and errors to PkRequestErrorHandler, and stores that subscription
 * in presenter.disposable. Accept, reject, cancel and any other state hide the countdown and
 * dispose that subscription, so a countdown stays live only between a send and its outcome.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.broadcast.api.game.interactgame.AcceptState;
import com.bytedance.android.live.broadcast.api.game.interactgame.CancelState;
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState;
import com.bytedance.android.live.broadcast.api.game.interactgame.RejectState;
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InteractGameEventHandler implements Consumer<InviteState> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;

    public InteractGameEventHandler(LinkPkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(InviteState inviteState) {
        if (PatchProxy.proxy(new Object[]{inviteState}, this, patchRedirect, false, 12406).isSupported) {
            return;
        }
        LinkPkPresenter presenter = this.presenter;
        InviteState state = inviteState;
        // A second PatchProxy check under the presenter's redirect lets the presenter-side logic
        // be replaced as a whole; if supported, nothing below runs.
        if (!PatchProxy.proxy(new Object[]{state}, presenter, LinkPkPresenter.patchRedirect, false, 12435)
                .isSupported) {
            if (state instanceof SendState) {
                // The return skips the disposal block at the end, which would otherwise cancel the
                // subscription just stored.
                presenter.disposable = ((SendState) state).getLeftTimeObservable().subscribe(
                        new PkCountHandler(presenter), new PkRequestErrorHandler(presenter));
                return;
            } else if (state instanceof AcceptState) {
                if (presenter.getView() != null) {
                    presenter.getView().updateCountdown(false, 0);
                }
                if (presenter.disposable != null) {
                    presenter.disposable.dispose();
                    presenter.disposable = null;
                }
            } else if (state instanceof RejectState) {
                // Only the reject branch shows a toast, using a string resource id, before it
                // clears the countdown.
                ToastUtils.showToast(2131570686);
                if (presenter.getView() != null) {
                    presenter.getView().updateCountdown(false, 0);
                }
                if (presenter.disposable != null) {
                    presenter.disposable.dispose();
                    presenter.disposable = null;
                }
            } else if (state instanceof CancelState) {
                if (presenter.getView() != null) {
                    presenter.getView().updateCountdown(false, 0);
                }
                if (presenter.disposable != null) {
                    presenter.disposable.dispose();
                    presenter.disposable = null;
                }
            } else if (presenter.getView() != null) {
                presenter.getView().updateCountdown(false, 0);
            }
            // Reached by every branch except SendState; after the three matched branches it finds
            // disposable already null, and for the unmatched-state branch it is the only disposal.
            if (presenter.disposable != null) {
                presenter.disposable.dispose();
                presenter.disposable = null;
            }
        }
    }
}
