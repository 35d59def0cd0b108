/*
 * Maps an elapsed count from a stream to the time remaining out of a fixed duration.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class CountdownMapper implements Function {
    public static ChangeQuickRedirect quickRedirect;
    private final int duration;

    CountdownMapper(int duration) {
        this.duration = duration;
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12390);
        if (result.isSupported) {
            return result.result;
        }
        // Example: with duration 60, an elapsed value of 15 maps to 45; elapsed values past the
        // duration give negative results, since nothing clamps them.
        Long elapsed = (Long) obj;
        // The static hook on LinkPkPresenter can supply its own result, which is returned in place
        // of the subtraction.
        PatchProxyResult presenterResult = PatchProxy.proxy(new Object[]{duration, elapsed}, null, LinkPkPresenter.quickRedirect, true, 12411);
        if (presenterResult.isSupported) {
            return (Long) presenterResult.result;
        }
        // Remaining time
        return duration - elapsed;
    }
}
