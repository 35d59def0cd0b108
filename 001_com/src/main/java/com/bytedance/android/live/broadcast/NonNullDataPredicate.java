/*
 * Stateless Rx filter that lets a ConstantMember through only when it currently holds a non-null
 * value, so later stages can read getValue without a null check.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.live.datacontext.ConstantMember;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class NonNullDataPredicate implements Predicate {
    public static ChangeQuickRedirect redirect;

    private NonNullDataPredicate() {}
    /**
     * One shared instance, since the predicate keeps no state.
     */
    static final Predicate INSTANCE = new NonNullDataPredicate();

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {obj}, this, redirect, false, 346);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Any input that is not a ConstantMember throws ClassCastException here.
        ConstantMember member = (ConstantMember) obj;
        // Two patch checks can each decide the result. The second is made on the fragment's static
        // redirect; only when neither is supported is the null test used.
        PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[] {member}, null, LiveBroadcastFragment.patchRedirect, true, 493);
        if (lambdaResult.isSupported) {
            return ((Boolean) lambdaResult.result).booleanValue();
        }
        return member.getValue() != null;
    }
}
