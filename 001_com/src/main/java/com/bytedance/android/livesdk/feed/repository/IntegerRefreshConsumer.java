/*
 * Consumer that triggers the repository state's refresh task for each Integer it receives. The
 * refresh runs directly on the thread that delivers the value, unlike the main-looper post in
 * MainThreadPostConsumer.
 */
package com.bytedance.android.livesdk.feed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IntegerRefreshConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FeedRepository.RepositoryState state;

    IntegerRefreshConsumer(FeedRepository.RepositoryState repositoryState) {
        this.state = repositoryState;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28255).isSupported) {
            return;
        }
        FeedRepository.RepositoryState repositoryState = this.state;
        // The Integer goes only to the state's patch check and does not change what refresh does.
        // Any other type fails the cast.
        Integer num = (Integer) obj;
        if (!PatchProxy.proxy(new Object[]{num}, repositoryState, FeedRepository.RepositoryState.changeQuickRedirect, false, 28269).isSupported) {
            repositoryState.refreshTask.refresh();
        }
    }
}
