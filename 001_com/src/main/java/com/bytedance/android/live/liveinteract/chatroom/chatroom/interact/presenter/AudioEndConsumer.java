/*
 * Handles a successful response to the request that ends the in-room audio link. It clears the
 * presenter's finishRequested flag, tells the listener the link ended, and then resets session
 * state and room state. This work runs only when neither this consumer's own patch hook nor the
 * presenter's hook for the same handler reports the call as supported.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.api.model.holder.IntHolder;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudioEndConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioEndConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // If this consumer's own hook takes the call, nothing below runs, including the
        // presenter-level hook check.
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12162).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 12190).isSupported) {
            // The in-flight flag is cleared before the listener callback, so any end request the
            // listener starts sees it as false.
            presenter.finishRequested = false;
            // The listener may be null; the session and state resets below still run in that case.
            if (presenter.listener != null) {
                presenter.listener.onLinkEnd();
            }
            // These three steps also run in AudioEndErrorConsumer when muted is set, so
            // keep both copies in step.
            SessionStats.getInstance().setState(Integer.valueOf(0));
            // The state event goes into the presenter's data center under the interact-state key,
            // so readers of that key see the new value.
            presenter.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(8));
            EventBus.getInstance().post(new IntHolder(1));
        }
    }
}
