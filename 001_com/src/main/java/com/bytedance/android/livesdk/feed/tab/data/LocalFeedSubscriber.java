/*
 * Local half of FeedRepository.observeItems: on each subscription it starts a read of the stored
 * tabs and routes the outcome to the given emitter. A list goes through LocalSuccessConsumer and a
 * failure through LocalErrorConsumer, and both complete the emitter.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LocalFeedSubscriber implements ObservableOnSubscribe {
    public static ChangeQuickRedirect changeRedirect;
    private final FeedRepository repository;

    public final void subscribe(ObservableEmitter emitter) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 28338).isSupported) {
            FeedRepository feedRepository = this.repository;
            ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
            if (!PatchProxy.proxy(new Object[]{emitter}, feedRepository, changeQuickRedirect2, false, 28359).isSupported) {
                // Both handlers are needed: without the error handler, a failed read would leave
                // the emitter open and concat would never start the remote stage.
                feedRepository.localStore.fetchTabs().subscribe(new LocalSuccessConsumer(emitter), new LocalErrorConsumer(emitter));
            }
        }
    }

    LocalFeedSubscriber(FeedRepository feedRepository) {
        this.repository = feedRepository;
    }
}
