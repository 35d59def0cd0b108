/*
 * Applies a fetched battle-info response to the presenter in order: it clears the fetching flag,
 * logs the fetch time, stores the battle extra, updates the data holder and reports a finished
 * battle to the view. Each instance carries the presenter and the uptime at which the fetch
 * started. Processing stops early when data, config or status is missing, or when the battle id is
 * 0.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.os.SystemClock;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo;
import com.bytedance.android.livesdkapi.depend.model.live.BattleStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkStatusUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkControlPresenter presenter;
    /**
     * Must come from SystemClock.uptimeMillis, the clock used for the duration below; a start of
     * 1000 and an arrival at 1350 logs 350.
     */
    private final long startTime;

    public LinkStatusUpdateConsumer(LinkControlPresenter linkControlPresenter, long j) {
        this.presenter = linkControlPresenter;
        this.startTime = j;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12029).isSupported) {
            LinkControlPresenter presenter = this.presenter;
            long startTime = this.startTime;
            ApiResponse2 response = (ApiResponse2) obj;
            Long startTimeBoxed = new Long(startTime);
            if (!PatchProxy.proxy(new Object[]{startTimeBoxed, response}, presenter, LinkControlPresenter.changeQuickRedirect, false, 12069).isSupported) {
                // Cleared before any check, so a null or incomplete response still ends the
                // fetching state.
                presenter.isFetchingBattleInfo = false;
                LiveInteractLogger.logBattleInfoDuration(SystemClock.uptimeMillis() - startTime);
                if (response != null && response.data != null
                        && ((BattleInfo) response.data).config != null) {
                    BattleInfo battleInfo = (BattleInfo) response.data;
                    // Written before the status and battle-id checks, so the extra is kept even
                    // when the update below is skipped.
                    presenter.dataHolder.battleExtra = battleInfo.extra;
                    BattleStatus status = battleInfo.status;
                    if (status != null) {
                        if (battleInfo.battleId == 0L) {
                            return;
                        }
                        presenter.dataHolder.updateBattleInfo(battleInfo, presenter.currentRoom);
                        // Only the pair type 1 with state 4 ends the battle; type 1 with state 3,
                        // for example, updates the holder but leaves inBattle as it was.
                        if (status.type == 1 && status.state == 4) {
                            presenter.dataHolder.inBattle = false;
                            presenter.getView().onBattleFinished();
                        }
                    }
                }
            }
        }
    }
}
