/*
 * Error callback for the anchor's request to finish an interaction. It reports the error and
 * clears isFinishingInteract. Only when forceFinish is set does it end the session locally anyway:
 * the shared session state is set to 0, an InteractStateChangeEvent(8) is put into the data
 * center, and a LinkEvent(1) is posted on the event bus.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.api.event.model.LinkEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorStateErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomVideoAnchorPresenter presenter;

    AnchorStateErrorConsumer(LinkInRoomVideoAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12265).isSupported) {
            return;
        }
        LinkInRoomVideoAnchorPresenter presenter = this.presenter;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkInRoomVideoAnchorPresenter.patchRedirect, false, 12277).isSupported) {
            presenter.handleError(throwable);
            presenter.isFinishingInteract = false;
            // Without forceFinish the session state is left unchanged after the failed finish
            // request.
            if (presenter.forceFinish) {
                // These are the same three steps, in the same order, that
                // AnchorStateResponseConsumer runs on success.
                SessionStats.getInstance().setState(Integer.valueOf(0));
                presenter.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(8));
                EventBus.getInstance().post(new LinkEvent(1));
            }
        }
    }
}
