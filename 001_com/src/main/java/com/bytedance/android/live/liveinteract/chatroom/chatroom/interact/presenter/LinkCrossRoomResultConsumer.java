/*
 * Captures an event code, a time in milliseconds and an argument array, then passes them together
 * with each received Integer to reportInfo on LinkCrossRoomVideoPresenter$1. It mirrors
 * LinkCrossRoomErrorConsumer but reports info rather than an error.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkCrossRoomResultConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkCrossRoomVideoPresenter$1 outerPresenter;
    private final int eventCode;
    private final long timeMillis;
    private final Object[] args;

    LinkCrossRoomResultConsumer(LinkCrossRoomVideoPresenter$1 outerPresenter, int eventCode, long timeMillis, Object[] args) {
        this.outerPresenter = outerPresenter;
        this.eventCode = eventCode;
        this.timeMillis = timeMillis;
        // The array reference is stored as given, so later changes to that array by the caller
        // show up in the report.
        this.args = args;
    }

    @Override
    public final void accept(Object obj) {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectPatch;
            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12107).isSupported) {
                return;
            }
            // The cast to Integer throws ClassCastException for any other type, and the catch
            // block rethrows it unchanged.
            outerPresenter.reportInfo(eventCode, timeMillis, args, (Integer) obj);
        } catch (Throwable throwable) {
            // Every Throwable is rethrown here, checked ones included, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
