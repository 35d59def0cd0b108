/*
 * Consumer that, for each Pair it receives, posts a FeedRefreshRunnable to the main looper. The
 * FeedState's refreshListener then runs on the main thread after the work already queued there.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 切到主线程执行刷新
 */
public final class MainThreadPostConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final NewFeedRepository.FeedState state;

    MainThreadPostConsumer(NewFeedRepository.FeedState feedState) {
        this.state = feedState;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35733).isSupported) {
            return;
        }
        NewFeedRepository.FeedState feedState = this.state;
        // The pair's contents are not read; only its arrival matters.
        Pair pair = (Pair) obj;
        ChangeQuickRedirect changeQuickRedirect2 = NewFeedRepository.FeedState.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{pair}, feedState, changeQuickRedirect2, false, 35739).isSupported) {
            // A new Handler is made on every call. The runnable runs later, not inside accept,
            // even when accept already runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new FeedRefreshRunnable(feedState));
        }
    }
}
