/*
 * Reports how long an open-battle request took once it succeeds and records a success marker in
 * presenter.logParams. The start time is captured when the handler is built, so each request needs
 * its own instance.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.os.SystemClock;

import com.bytedance.android.live.liveinteract.api.monitor.LinkMonitor;
import com.bytedance.android.live.network.response.SimpleResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class OpenBattleSuccessHandler implements Consumer<SimpleResponse> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkPresenter presenter;
    private final long startTime;

    OpenBattleSuccessHandler(LinkPkPresenter presenter, long startTime) {
        this.presenter = presenter;
        // Only meaningful as a SystemClock.uptimeMillis value, the clock it is later subtracted
        // from. Example: a handler built at 5000 ms uptime whose request succeeds at 5750 ms
        // reports 750.
        this.startTime = startTime;
    }

    @Override
    public final void accept(SimpleResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 12410).isSupported) {
            return;
        }
        LinkPkPresenter presenter = this.presenter;
        long startTime = this.startTime;
        SimpleResponse resp = response;
        // The two arguments are boxed in the order startTime, response for the presenter's
        // PatchProxy check.
        Object[] args = new Object[2];
        args[0] = Long.valueOf(startTime);
        args[1] = resp;
        if (!PatchProxy.proxy(args, presenter, LinkPkPresenter.patchRedirect, false, 12424).isSupported) {
            // time elapsed since the request was started
            LinkMonitor.reportOpenBattleDuration(SystemClock.uptimeMillis() - startTime);
            presenter.logParams.put("cmd_log_link", "OPEN_BATTLE_SUCCEED");
        }
    }
}
