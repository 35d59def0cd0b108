/*
 * A shared Rx error consumer that logs each Throwable it receives under "rtc_info" through
 * LiveInteractLogger.logError. It offers the call first to its own patch proxy and then to a
 * static one on LinkInRoomVideoGuestWidget$1, and it skips logging if either reports the call as
 * supported.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RtcInfoErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer instance = new RtcInfoErrorConsumer();

    private RtcInfoErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 11372).isSupported) {
            return;
        }
        // Values must be Throwables, because the cast fails on anything else.
        Throwable th = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{th}, null, LinkInRoomVideoGuestWidget$1.patchRedirect, true, 11379).isSupported) {
            LiveInteractLogger.logError("rtc_info", th);
        }
    }
}
