/*
 * Shared, stateless consumer that logs each Throwable it receives with the tag "rtc_error" through
 * LiveInteractLogger.logThrowable. A patch hook on the consumer and a static one on
 * LinkInRoomVideoAnchorWidget$2 can each take over. The error is only logged, never rethrown or
 * passed on.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RtcErrorConsumer2 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer INSTANCE = new RtcErrorConsumer2();

    private RtcErrorConsumer2() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = RtcErrorConsumer2.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11313).isSupported) {
            Throwable error = (Throwable) obj;
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoAnchorWidget$2.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{error}, null, changeQuickRedirect2, true, 11318).isSupported) {
                LiveInteractLogger.logThrowable("rtc_error", error);
            }
        }
    }
}
