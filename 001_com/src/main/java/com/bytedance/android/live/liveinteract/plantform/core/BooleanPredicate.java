/*
 * Predicate used in the filter of GuestConnectPresenter.checkVcdAuthorized: the value is cast to
 * Boolean and returned as is, so false results are dropped and only true ones reach the grant
 * consumer.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class BooleanPredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared singleton; the class holds no state.
     */
    static final Predicate instance = new BooleanPredicate();

    private BooleanPredicate() {
    }

    // Lets only true results through unless a patch overrides it
    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13363);
        Object patched;
        if (result.isSupported) {
            patched = result.result;
        } else {
            Boolean granted = (Boolean) obj;
            // A second PatchProxy check runs as a static call on GuestConnectPresenter's redirect;
            // if either check is supported, its result replaces the input value.
            PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{granted}, null, GuestConnectPresenter.changeQuickRedirect, true, 13373);
            if (!staticResult.isSupported) {
                return granted;
            }
            patched = staticResult.result;
        }
        return (Boolean) patched;
    }
}
