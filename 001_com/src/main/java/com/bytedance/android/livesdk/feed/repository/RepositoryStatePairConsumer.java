/*
 * Consumer that copies a Pair of strings into the repository state's firstValue and secondValue
 * fields.
 */
package com.bytedance.android.livesdk.feed.repository;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RepositoryStatePairConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FeedRepository.RepositoryState state;

    RepositoryStatePairConsumer(FeedRepository.RepositoryState repositoryState) {
        this.state = repositoryState;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28253).isSupported) {
            return;
        }
        FeedRepository.RepositoryState repositoryState = this.state;
        Pair pair = (Pair) obj;
        // Each side is applied only when it is non-null. For example, a pair of ("a", null) sets
        // firstValue to "a" and keeps the previous secondValue.
        if (pair.first != null) {
            repositoryState.firstValue = (String) pair.first;
        }
        if (pair.second != null) {
            repositoryState.secondValue = (String) pair.second;
        }
    }
}
