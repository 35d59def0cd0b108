/*
 * An RxJava filter, shared through one static instance, that decides which API responses pass on.
 * It delegates the check to MeetRedPacketWidget.isResponseValid unless a Robust patch supplies the
 * answer.
 */
package com.bytedance.android.livesdk.star;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class RedPacketResponsePredicate implements Predicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Predicate instance = new RedPacketResponsePredicate();

    private RedPacketResponsePredicate() {
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38397);
        // A patched result is unboxed directly, so a patch must return a non-null Boolean.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : MeetRedPacketWidget.isResponseValid((ApiResponse2) obj);
    }
}
