/*
 * Rx filter that lets an ApiResponse through only when it is non-null; callers share the one
 * stateless INSTANCE.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.livesdk.activityk.task.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class NonNullPredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Predicate INSTANCE = new NonNullPredicate();

    private NonNullPredicate() {
    }

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17406);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null value passes the cast and yields false; a non-null value that is not an
        // ApiResponse throws ClassCastException instead.
        if (((ApiResponse) obj) != null) {
            return true;
        }
        return false;
    }
}
