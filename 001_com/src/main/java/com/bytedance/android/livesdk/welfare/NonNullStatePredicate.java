/*
 * A filter that passes an ErrorResponse only when it is non-null, reached through one shared
 * instance.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.livesdk.welfare.response.ErrorResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class NonNullStatePredicate implements Predicate {
    public static ChangeQuickRedirect changeRedirect;
    static final Predicate INSTANCE = new NonNullStatePredicate();

    private NonNullStatePredicate() {
    }

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39252);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null response gives false and is dropped; a non-null object that is not an
        // ErrorResponse throws ClassCastException at the cast.
        return (ErrorResponse) obj != null;
    }
}
