/*
 * Error branch for the remote fetch in observeItems. It drops any failure, including one caused by
 * a null mapping result, and completes the emitter. Subscribers then see the cached list, if there
 * was one, and a normal completion with no error.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class RemoteErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28345).isSupported) {
            ObservableEmitter observableEmitter = this.emitter;
            Throwable th = (Throwable) obj;
            ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
            // A static hook at repository level may replace this completion.
            if (!PatchProxy.proxy(new Object[]{observableEmitter, th}, null, changeQuickRedirect2, true, 28351).isSupported) {
                observableEmitter.onComplete();
            }
        }
    }

    RemoteErrorConsumer(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }
}
