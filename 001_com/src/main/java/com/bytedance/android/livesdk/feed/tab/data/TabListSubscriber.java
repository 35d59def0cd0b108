/*
 * Emission logic behind TabListRepository.fetchTabs: on subscription it makes the repository load
 * its tabs if memory is empty, then emits one copy of the list and completes, or signals an
 * IllegalStateException when no tabs could be found.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public final class TabListSubscriber implements ObservableOnSubscribe {
    public static ChangeQuickRedirect changeRedirect;
    private final TabListRepository repository;

    TabListSubscriber(TabListRepository repository) {
        this.repository = repository;
    }

    public final void subscribe(ObservableEmitter emitter) {
        if (PatchProxy.proxy(new Object[]{emitter}, this,
                changeRedirect, false, 28365).isSupported) {
            return;
        }
        // The body runs only when the repository-side PatchProxy check is not supported.
        if (!PatchProxy.proxy(new Object[]{emitter}, this.repository,
                TabListRepository.changeRedirect, false, 28373).isSupported) {
            this.repository.loadIfEmpty();
            if (TabListRepository.hasTabs(this.repository.tabs)) {
                emitter.onNext(new ArrayList(this.repository.tabs));
                emitter.onComplete();
            } else {
                emitter.onError(new IllegalStateException("tab list wrong"));
            }
        }
    }
}
