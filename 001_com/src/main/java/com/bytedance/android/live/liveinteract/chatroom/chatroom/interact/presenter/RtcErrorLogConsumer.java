/*
 * Logs each received throwable under the rtc_error tag through LiveInteractLogger, using one
 * shared instance that holds no state.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RtcErrorLogConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    /**
     * There is only this shared instance; the private constructor keeps any other from being made.
     */
    static final Consumer INSTANCE = new RtcErrorLogConsumer();

    private RtcErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12110).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect callbackRedirect = LinkCrossRoomVideoPresenter$1.redirectPatch;
        // Unlike the instance hooks in the other consumers, this one gets a null target and true
        // as its fourth argument, and it reads LinkCrossRoomVideoPresenter$1's redirect field.
        if (!PatchProxy.proxy(new Object[]{throwable}, null, callbackRedirect, true, 12116).isSupported) {
            LiveInteractLogger.log("rtc_error", throwable);
        }
    }
}
