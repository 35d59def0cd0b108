/*
 * A filter that lets a red packet state response through only when it is non-null.
 * RedPacketDetailFetcher applies it before the result reaches RedPacketResultConsumer.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.livesdk.welfare.response.RedPackResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class NonNullDetailPredicate implements Predicate {
    public static ChangeQuickRedirect changeRedirect;
    static final Predicate INSTANCE = new NonNullDetailPredicate();

    private NonNullDetailPredicate() {
    }

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39257);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Casting null is allowed, but a non-null value of another type throws ClassCastException
        // instead of returning false.
        return (RedPackResponse) obj != null;
    }
}
