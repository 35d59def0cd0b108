/*
 * Consumer that, for each Pair it receives, schedules a FeedRefreshTask on the main looper. The
 * state's refresh then runs on the main thread rather than on the thread that emitted the pair.
 */
package com.bytedance.android.livesdk.feed.repository;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class MainThreadPostConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FeedRepository.RepositoryState state;

    MainThreadPostConsumer(FeedRepository.RepositoryState repositoryState) {
        this.state = repositoryState;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28258).isSupported) {
            return;
        }
        FeedRepository.RepositoryState repositoryState = this.state;
        Pair pair = (Pair) obj;
        if (!PatchProxy.proxy(new Object[]{pair}, repositoryState, FeedRepository.RepositoryState.changeQuickRedirect, false, 28267).isSupported) {
            // The pair's contents are not used. Each value queues its own task, so two values
            // arriving close together trigger two refreshes.
            new Handler(Looper.getMainLooper()).post(new FeedRefreshTask(repositoryState));
        }
    }
}
