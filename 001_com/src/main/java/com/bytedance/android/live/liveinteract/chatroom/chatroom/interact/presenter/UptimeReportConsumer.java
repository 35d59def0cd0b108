/*
 * The success counterpart of TimedErrorConsumer. For the room id captured at construction it tells
 * the presenter the request finished. It then reports the time since startTime as an uptime
 * measurement and reports an event with the channel id from linkData. The response itself is not
 * read.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.os.SystemClock;

import com.bytedance.android.live.liveinteract.api.log.LinkEventReporter;
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UptimeReportConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkControlPresenter presenter;
    private final long roomId;
    /**
     * Must come from SystemClock.uptimeMillis, since accept subtracts it from that clock; a start
     * of 10000 read again at 10350 reports 350.
     */
    private final long startTime;

    UptimeReportConsumer(LinkControlPresenter linkControlPresenter, long roomId, long startTime) {
        this.presenter = linkControlPresenter;
        this.roomId = roomId;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12007).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            long roomId = this.roomId;
            long startTime = this.startTime;
            ApiResponse2 response = (ApiResponse2) obj;
            Long boxedRoomId = new Long(roomId);
            Long boxedStartTime = new Long(startTime);
            if (!PatchProxy.proxy(new Object[]{boxedRoomId, boxedStartTime, response}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12064).isSupported) {
                linkControlPresenter.onRequestFinished(roomId);
                // Uptime excludes deep sleep, so the elapsed value is not wall-clock time if the
                // device slept during the request.
                LiveInteractLogger.reportUptime(SystemClock.uptimeMillis() - startTime);
                LinkEventReporter.reportEvent(linkControlPresenter.linkData.channelId);
            }
        }
    }
}
