/*
 * Handles a successful link-control request: the result in the response data goes to the view's
 * onLinkResult with a null second argument. The time elapsed since startTime is then logged as the
 * link-control duration. Instances are created per request, carrying the presenter and that
 * request's start time.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkControlResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkControlSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkControlPresenter presenter;
    /**
     * Must be a System.currentTimeMillis reading, since the duration below subtracts it from that
     * same clock.
     */
    private final long startTime;

    LinkControlSuccessConsumer(LinkControlPresenter linkControlPresenter, long j) {
        this.presenter = linkControlPresenter;
        this.startTime = j;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12020).isSupported) {
            LinkControlPresenter presenter = this.presenter;
            long startTime = this.startTime;
            ApiResponse2 response = (ApiResponse2) obj;
            Long startTimeBoxed = new Long(startTime);
            // hot-patch hook of the presenter's callback
            if (!PatchProxy.proxy(new Object[]{startTimeBoxed, response}, presenter, LinkControlPresenter.changeQuickRedirect, false, 12093).isSupported) {
                presenter.getView().onLinkResult((LinkControlResult) response.data, null);
                // Measured after onLinkResult returns, so the logged time includes the view's
                // handling: a request started at 5000, answered at 5230 and handled for 20 ms in
                // the view logs 250.
                long duration = System.currentTimeMillis() - startTime;
                Long durationBoxed = new Long(duration);
                if (!PatchProxy.proxy(new Object[]{durationBoxed}, null, LiveInteractLogger.changeQuickRedirect, true, 10271).isSupported) {
                    LiveInteractLogger.logDuration(LiveInteractLogger.EVENT_LINK_CONTROL, duration);
                }
            }
        }
    }
}
