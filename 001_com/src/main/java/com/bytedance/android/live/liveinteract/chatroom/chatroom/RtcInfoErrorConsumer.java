/*
 * Shared stateless Consumer that casts each received value to Throwable and logs it under the
 * "rtc_info" tag; apart from that tag, it matches RtcErrorConsumer. Logging is skipped if this
 * class's redirect or the RtcClientListener's static redirect claims the call. A non-Throwable
 * value fails the cast.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RtcInfoErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new RtcInfoErrorConsumer();

    private RtcInfoErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10512).isSupported) {
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{throwable}, null, LinkInRoomAudioWidget.RtcClientListener.patchRedirect, true, 10517).isSupported) {
                LiveInteractLogger.logThrowable("rtc_info", throwable);
            }
        }
    }
}
