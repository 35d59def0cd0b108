/*
 * Lifecycle observer that passes each value it observes to FeedRepository.onTaskResult. Every
 * value must be a TaskResult, or the cast throws a ClassCastException.
 */
package com.bytedance.android.livesdk.feed.repository;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.state.TaskResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedRepository$$Lambda$3 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FeedRepository repository;

    FeedRepository$$Lambda$3(FeedRepository feedRepository) {
        this.repository = feedRepository;
    }

    @Override
    public final void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 28251).isSupported) {
            return;
        }
        this.repository.onTaskResult((TaskResult) obj);
    }
}
