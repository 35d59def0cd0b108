/*
 * Shared consumer that writes each Throwable it is given to LiveInteractLogger.logThrowable with
 * the tag "rtc_info". It matches RtcErrorConsumer2 except for that tag and its patch ids. The
 * error stops here and nothing is rethrown; a patch hook on the consumer or on
 * LinkInRoomVideoAnchorWidget$2 can replace the logging.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RtcInfoErrorConsumer2 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer INSTANCE = new RtcInfoErrorConsumer2();

    private RtcInfoErrorConsumer2() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = RtcInfoErrorConsumer2.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11311).isSupported) {
            Throwable error = (Throwable) obj;
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoAnchorWidget$2.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{error}, null, changeQuickRedirect2, true, 11316).isSupported) {
                LiveInteractLogger.logThrowable("rtc_info", error);
            }
        }
    }
}
