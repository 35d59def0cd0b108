/*
 * Remote half of FeedRepository.observeItems, which concat starts after the local half completes.
 * It fetches tabs from the remote API, stores the response metadata, saves the list and passes it
 * to the emitter. On failure it completes quietly.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RemoteFeedSubscriber implements ObservableOnSubscribe {
    public static ChangeQuickRedirect changeRedirect;
    private final FeedRepository repository;

    public final void subscribe(ObservableEmitter emitter) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 28339).isSupported) {
            FeedRepository feedRepository = this.repository;
            ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
            if (!PatchProxy.proxy(new Object[]{emitter}, feedRepository, changeQuickRedirect2, false, 28348).isSupported) {
                // Order matters: RemoteResponseMapper unwraps the data before NonEmptyListFilter
                // can save it, and only lists that saveTabs accepts reach RemoteSuccessConsumer.
                feedRepository.remoteApi.fetchTabs().map(new RemoteResponseMapper(feedRepository)).map(new NonEmptyListFilter(feedRepository)).subscribe(new RemoteSuccessConsumer(emitter), new RemoteErrorConsumer(emitter));
            }
        }
    }

    RemoteFeedSubscriber(FeedRepository feedRepository) {
        this.repository = feedRepository;
    }
}
