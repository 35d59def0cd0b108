/*
 * Success branch for the local-store read started by LocalFeedSubscriber. It forwards the one
 * cached list to the emitter and completes it at once, which lets Observable.concat in
 * observeItems move on to the remote fetch.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class LocalSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28346).isSupported) {
            ObservableEmitter observableEmitter = this.emitter;
            List list = (List) obj;
            ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
            if (!PatchProxy.proxy(new Object[]{observableEmitter, list}, null, changeQuickRedirect2, true, 28364).isSupported) {
                // onNext must come before onComplete, because the emitter ignores values after
                // completion. A null list would make onNext signal a NullPointerException instead
                // of a value.
                observableEmitter.onNext(list);
                observableEmitter.onComplete();
            }
        }
    }

    LocalSuccessConsumer(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }
}
