/*
 * Captures an event code, a time in milliseconds and an exception. On each received Integer it
 * forwards all four values to reportError on LinkCrossRoomVideoPresenter$1.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkCrossRoomErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkCrossRoomVideoPresenter$1 outerPresenter;
    private final int eventCode;
    private final long timeMillis;
    private final Exception error;

    LinkCrossRoomErrorConsumer(LinkCrossRoomVideoPresenter$1 outerPresenter, int interactType, long timeMillis, Exception error) {
        this.outerPresenter = outerPresenter;
        // The constructor parameter interactType is stored under the name eventCode.
        this.eventCode = interactType;
        this.timeMillis = timeMillis;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectPatch;
            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12109).isSupported) {
                return;
            }
            // The received value is cast to Integer. Any other type throws ClassCastException,
            // which the catch block rethrows as it is.
            outerPresenter.reportError(eventCode, timeMillis, error, (Integer) obj);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally. The throw keyword here only makes every path of
            // this method end in a throw, and any checked exception passes through without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
