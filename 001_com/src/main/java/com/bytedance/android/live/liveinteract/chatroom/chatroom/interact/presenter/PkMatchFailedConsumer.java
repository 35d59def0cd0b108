/*
 * Cleans up after a failed PK auto match: it may reset match-status entries in the presenter's
 * data center and resets the shared LinkCrossRoomDataHolder. It then logs an INVITE_BATTLE_FAILED
 * event with the rival room id and shows a toast. Each instance is built with the presenter, the
 * auto-match model whose rival room is reported, and the match type.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class PkMatchFailedConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkAutoMatchModel autoMatchModel;
    private final LinkControlPresenter presenter;
    private final int matchType;

    public PkMatchFailedConsumer(LinkControlPresenter linkControlPresenter, LinkAutoMatchModel autoMatchModel, int i) {
        this.presenter = linkControlPresenter;
        this.autoMatchModel = autoMatchModel;
        this.matchType = i;
    }

    @Override
    public final void accept(Object obj) {
        // The value 0, written to both data center keys below.
        Integer integer = 0;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12032).isSupported) {
            LinkControlPresenter presenter = this.presenter;
            LinkAutoMatchModel autoMatchModel = this.autoMatchModel;
            int matchType = this.matchType;
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{autoMatchModel, matchType, throwable}, presenter, LinkControlPresenter.changeQuickRedirect, false, 12052).isSupported) {
                // Read before reset() below, so it reflects the holder's state at the time of the
                // failure.
                if (LinkCrossRoomDataHolder.inst().inChijiMatch) {
                    presenter.dataCenter.put("cmd_chiji_match_status", integer);
                }
                LinkCrossRoomDataHolder.inst().reset();
                Map map = new HashMap<>();
                map.put("event_name", "INVITE_BATTLE_FAILED");
                // autoMatchModel must hold a rival room here, since its id is read without any
                // check.
                map.put("target_room_id", autoMatchModel.getRivalRoom().getId());
                RoomJsonProvider.getInstance().log("ttlive_pk", map);
                ToastUtils.show(2131570900);
                // Only match type 1 clears data_pk_match_state; other types leave that entry as it
                // was.
                if (matchType == 1) {
                    presenter.dataCenter.put("data_pk_match_state", integer);
                }
            }
        }
    }
}
