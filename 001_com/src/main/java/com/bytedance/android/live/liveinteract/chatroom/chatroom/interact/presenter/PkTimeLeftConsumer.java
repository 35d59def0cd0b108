/*
 * Handles each remaining-time tick of a PK countdown for LinkPkPresenter. It can refresh the PK
 * info, then publishes the time left to the presenter's data holder. When time reaches zero during
 * a PK or game PK, it notifies the presenter and schedules the finish three seconds later, keeping
 * that subscription in pkEndDisposable.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class PkTimeLeftConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkPkPresenter presenter;

    PkTimeLeftConsumer(LinkPkPresenter linkPkPresenter) {
        this.presenter = linkPkPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12391).isSupported) {
            return;
        }
        Long timeLeft = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{timeLeft}, presenter, LinkPkPresenter.quickRedirect, false, 12445).isSupported
                && presenter.getView() != null) {
            // The refresh runs on a tick only when the LIVE_PK_MESSAGE_UPDATE_OPT setting is on.
            if (LiveSettingKeys.LIVE_PK_MESSAGE_UPDATE_OPT.getValue().booleanValue()) {
                presenter.refreshPkInfo(presenter.pkInfo);
            }
            // Stored as an Integer under data_pk_time_left, so the long is narrowed by intValue.
            presenter.dataHolder.put("data_pk_time_left", Integer.valueOf(timeLeft.intValue()));
            // Zero and negative values both count as expired; in any state other than PK or
            // GAME_PK, nothing further happens.
            if (timeLeft <= 0L) {
                LinkCrossRoomDataHolder.PkState state = (LinkCrossRoomDataHolder.PkState) LinkCrossRoomDataHolder.inst()
                        .get("data_pk_state");
                if (state == LinkCrossRoomDataHolder.PkState.PK || state == LinkCrossRoomDataHolder.PkState.GAME_PK) {
                    presenter.onPkTimeUp();
                    // Finish the PK after a 3 second delay
                    presenter.pkEndDisposable = ((AutoDisposeObservable) Observable.timer(3L,
                            TimeUnit.SECONDS).as(presenter.autoDispose())).subscribe(new PkFinishConsumer(presenter, state));
                }
            }
        }
    }
}
