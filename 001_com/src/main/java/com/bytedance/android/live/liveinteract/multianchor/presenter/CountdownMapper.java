/*
 * Turns a tick number from the countdown timer into a remaining count by subtracting it from the
 * count fixed at construction.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class CountdownMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int initialCount;

    CountdownMapper(int i) {
        this.initialCount = i;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13160);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // With initialCount 10, tick 3 gives 7 and tick 10 gives 0. A larger tick would give a
        // negative value, which the presenter's take(11) cuts off for ticks counted from 0.
        int count = this.initialCount;
        Long elapsed = (Long) obj;
        PatchProxyResult presenterProxy = PatchProxy.proxy(new Object[]{Integer.valueOf(count), elapsed}, null, AnchorLinkInvitePresenter.changeQuickRedirect, true, 13165);
        if (presenterProxy.isSupported) {
            // When the presenter-level check is handled, its result takes the place of the
            // subtraction.
            return (Long) presenterProxy.result;
        }
        return Long.valueOf(((long) count) - elapsed.longValue());
    }
}
