/*
 * Handles a failed request for one room. The room id is captured at construction and boxed only to
 * hand it to the patch check. After the checks the presenter is told that the request for that
 * room has finished, and then the throwable goes to LiveInteractLogger.reportError.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TimedErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkControlPresenter presenter;
    private final long roomId;

    TimedErrorConsumer(LinkControlPresenter linkControlPresenter, long roomId) {
        this.presenter = linkControlPresenter;
        this.roomId = roomId;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12008).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            long roomId = this.roomId;
            Throwable throwable = (Throwable) obj;
            Long boxedRoomId = new Long(roomId);
            if (!PatchProxy.proxy(new Object[]{boxedRoomId, throwable}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12059).isSupported) {
                // The presenter is told the request finished before the error is reported, the
                // same order UptimeReportConsumer uses on success.
                linkControlPresenter.onRequestFinished(roomId);
                LiveInteractLogger.reportError(throwable);
            }
        }
    }
}
