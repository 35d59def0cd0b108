/*
 * Consumer that sets the repository state's counter back to zero whenever any value arrives,
 * ignoring the value itself.
 */
package com.bytedance.android.livesdk.feed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ResetCounterConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FeedRepository.RepositoryState state;

    ResetCounterConsumer(FeedRepository.RepositoryState repositoryState) {
        this.state = repositoryState;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28259).isSupported) {
            return;
        }
        // The reset happens only after the patch check, so a patch that reports isSupported leaves
        // the counter unchanged.
        this.state.counter = 0L;
    }
}
