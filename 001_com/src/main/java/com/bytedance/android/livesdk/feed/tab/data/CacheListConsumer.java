/*
 * Side-effect step of FeedRepository.refreshItems: it saves each list that passes through to the
 * repository's local store. Because it runs inside doOnNext, the list goes on downstream
 * unchanged.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CacheListConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final FeedRepository repository;

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28341).isSupported) {
            FeedRepository feedRepository = this.repository;
            List list = (List) obj;
            ChangeQuickRedirect changeQuickRedirect2 = FeedRepository.changeRedirect;
            // A second hook at repository level may take over the save; the boolean that saveTabs
            // returns is ignored here.
            if (!PatchProxy.proxy(new Object[]{list}, feedRepository, changeQuickRedirect2, false, 28349).isSupported) {
                feedRepository.localStore.saveTabs(list);
            }
        }
    }

    CacheListConsumer(FeedRepository feedRepository) {
        this.repository = feedRepository;
    }
}
