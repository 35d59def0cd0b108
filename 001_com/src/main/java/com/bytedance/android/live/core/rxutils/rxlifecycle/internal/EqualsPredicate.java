/*
 * Predicate that passes only items equal to one stored target, used to pick a single lifecycle
 * event out of the event stream; besides its own redirect it can defer to EventPatch.patchRedirect
 * for the comparison.
 */
package com.bytedance.android.live.core.rxutils.rxlifecycle.internal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class EqualsPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    private final Object target;

    EqualsPredicate(Object target) {
        this.target = target;
    }

    public final boolean test(Object value) {
        Object result;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7527);
        if (patchResult.isSupported) {
            result = patchResult.result;
        } else {
            Object expected = this.target;
            PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{expected, value}, (Object) null, EventPatch.patchRedirect, true, 7528);
            if (helperResult.isSupported) {
                result = helperResult.result;
            } else {
                // equals is called on the incoming item, which RxJava 2 never emits as null; a
                // null target simply yields false.
                result = value.equals(expected);
            }
        }

        return (Boolean) result;
    }
}
