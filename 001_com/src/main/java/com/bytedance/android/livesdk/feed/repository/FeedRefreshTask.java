/*
 * Runnable that tells a repository state's refresh task to refresh. MainThreadPostConsumer posts
 * it to the main looper, so in that path the refresh runs on the main thread.
 */
package com.bytedance.android.livesdk.feed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FeedRepository.RepositoryState state;

    FeedRefreshTask(FeedRepository.RepositoryState repositoryState) {
        this.state = repositoryState;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28254).isSupported) {
            return;
        }
        FeedRepository.RepositoryState repositoryState = this.state;
        // The state's own patch check runs first, and a patch that reports isSupported skips the
        // refresh entirely.
        if (!PatchProxy.proxy(new Object[0], repositoryState, FeedRepository.RepositoryState.changeQuickRedirect, false, 28275).isSupported) {
            repositoryState.refreshTask.refresh();
        }
    }
}
