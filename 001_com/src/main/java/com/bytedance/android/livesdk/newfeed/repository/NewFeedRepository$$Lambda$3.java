/*
 * LiveData Observer that forwards each change to the repository's onTaskResult as a TaskResult.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.state.TaskResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 把TaskResult交给NewFeedRepository处理
 */
public final class NewFeedRepository$$Lambda$3 implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final NewFeedRepository repository;

    NewFeedRepository$$Lambda$3(NewFeedRepository newFeedRepository) {
        this.repository = newFeedRepository;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35726).isSupported) {
            return;
        }
        // The cast expects the observed value to be a TaskResult; any other type throws
        // ClassCastException.
        this.repository.onTaskResult((TaskResult) obj);
    }
}
