/*
 * Success branch for the remote fetch in observeItems. It emits the list that passed
 * NonEmptyListFilter and completes the emitter, which ends the combined stream after at most one
 * cached list and one remote list.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class RemoteSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final ObservableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28344).isSupported) {
            ObservableEmitter observableEmitter = this.emitter;
            List list = (List) obj;
            ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
            if (!PatchProxy.proxy(new Object[]{observableEmitter, list}, null, changeQuickRedirect2, true, 28357).isSupported) {
                // onNext must come before onComplete, because values sent after completion are
                // dropped. The list here is never null, since a null result from the filter
                // already fails inside map.
                observableEmitter.onNext(list);
                observableEmitter.onComplete();
            }
        }
    }

    RemoteSuccessConsumer(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }
}
