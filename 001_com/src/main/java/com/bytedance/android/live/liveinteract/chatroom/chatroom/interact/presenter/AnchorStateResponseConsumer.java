/*
 * Success callback for the anchor's request to finish an interaction. It clears
 * isFinishingInteract, then ends the session locally: the shared session state is set to 0, an
 * InteractStateChangeEvent(8) is put into the data center under "cmd_interact_state_change", and a
 * LinkEvent(1) is posted on the event bus.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.api.event.model.LinkEvent;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorStateResponseConsumer implements Consumer<ApiResponse2<Object>> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;

    AnchorStateResponseConsumer(LinkInRoomVideoAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ApiResponse2<Object> res) {
        if(PatchProxy.proxy(new Object[]{res}, this, patchRedirect, false, 12264).isSupported) {
            return;
        }
        LinkInRoomVideoAnchorPresenter presenter = this.presenter;
        if (!PatchProxy.proxy(new Object[]{res}, presenter, LinkInRoomVideoAnchorPresenter.patchRedirect, false, 12286).isSupported) {
            // The flag is cleared first, so anything reacting to the data center entry or the bus
            // event finds the presenter no longer finishing.
            presenter.isFinishingInteract = false;
            SessionStats.getInstance().setState(Integer.valueOf(0));
            presenter.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(8));
            EventBus.getInstance().post(new LinkEvent(1));
        }
    }
}
