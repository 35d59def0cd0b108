package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.api.model.holder.IntHolder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for ending the link. muted (end even on failure) decides whether a failed end is reported as a
 * failure or handled like a finished link.
 */
public final class AudioEndErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioEndErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12163).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, presenterRedirect, false, 12241).isSupported) {
            presenter.handleError(throwable);
            presenter.finishRequested = false;
            // Without muted, only onLinkReset is reported. The session value and state
            // events stay as they were.
            if (!presenter.muted) {
                if (presenter.listener != null) {
                    presenter.listener.onLinkReset();
                    return;
                }
            } else {
                // This is the same teardown as AudioEndConsumer, and it runs despite the error, so
                // observers cannot tell a forced finish from a clean one.
                if (presenter.listener != null) {
                    presenter.listener.onLinkEnd();
                }
                SessionStats.getInstance().setState(Integer.valueOf(0));
                presenter.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(8));
                EventBus.getInstance().post(new IntHolder(1));
            }
        }
    }
}
