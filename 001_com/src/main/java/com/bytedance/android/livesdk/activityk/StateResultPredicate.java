/*
 * Rx filter used in TaskDetailFetcher on the task-state request that passes a TaskResponse only
 * when it is non-null; callers share the stateless INSTANCE.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.livesdk.activityk.task.TaskResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class StateResultPredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Predicate INSTANCE = new StateResultPredicate();

    private StateResultPredicate() {
    }

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17401);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A non-null value that is not a TaskResponse throws ClassCastException here rather than
        // returning false.
        if (((TaskResponse) obj) != null) {
            return true;
        }
        return false;
    }
}
