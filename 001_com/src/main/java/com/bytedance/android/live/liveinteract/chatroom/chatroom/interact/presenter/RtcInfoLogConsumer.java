/*
 * Logs each received throwable under the rtc_info tag through LiveInteractLogger, sharing one
 * instance; it matches RtcErrorLogConsumer except for the tag and the hook ids.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RtcInfoLogConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    /**
     * There is only this shared instance, since the private constructor allows no other.
     */
    static final Consumer INSTANCE = new RtcInfoLogConsumer();

    private RtcInfoLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12108).isSupported) {
            return;
        }
        // Even on this info path the value is cast to Throwable, so a value that is not a
        // Throwable throws ClassCastException before any logging.
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect callbackRedirect = LinkCrossRoomVideoPresenter$1.redirectPatch;
        if (!PatchProxy.proxy(new Object[]{throwable}, null, callbackRedirect, true, 12113).isSupported) {
            LiveInteractLogger.log("rtc_info", throwable);
        }
    }
}
