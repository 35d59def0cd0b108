/*
 * RxJava BiFunction that discards the earlier value and returns the latest one cast to List. Any
 * pairwise combination it performs therefore yields just the newest list.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class ListSelectorFunction implements BiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ListSelectorFunction() {
    }

    static final BiFunction INSTANCE = new ListSelectorFunction();

    @Override
    public final Object apply(Object previous, Object latest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{previous, latest}, this, changeQuickRedirect, false, 27799);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // A latest value that is not a List throws ClassCastException, while null passes through
        // as null.
        return (List) latest;
    }
}
