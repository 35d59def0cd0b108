/*
 * Forwards each load-state TaskResult from LiveData to the adapter's onStateChanged, unless a
 * patch takes the call.
 */
package com.bytedance.android.live.core.paging.adapter;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.state.TaskResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StateObserver implements Observer<TaskResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PagingAdapter adapter;

    StateObserver(PagingAdapter pagingAdapter) {
        this.adapter = pagingAdapter;
    }

    @Override
    public final void onChanged(TaskResult taskResult) {
        if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 6917).isSupported) {
            return;
        }
        // A null value set on the observed LiveData reaches the adapter unchanged.
        this.adapter.onStateChanged(taskResult);
    }
}
