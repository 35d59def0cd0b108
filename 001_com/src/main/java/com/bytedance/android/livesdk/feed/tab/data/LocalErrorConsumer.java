/*
 * Error branch for the local-store read started by LocalFeedSubscriber. It drops the Throwable and
 * completes the emitter without a value, so Observable.concat in observeItems moves on to the
 * remote fetch instead of failing.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class LocalErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28347).isSupported) {
            ObservableEmitter observableEmitter = this.emitter;
            Throwable th = (Throwable) obj;
            ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
            // A static hook at repository level may take over; otherwise completion is the only
            // signal sent.
            if (!PatchProxy.proxy(new Object[]{observableEmitter, th}, null, changeQuickRedirect2, true, 28362).isSupported) {
                observableEmitter.onComplete();
            }
        }
    }

    LocalErrorConsumer(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }
}
