/*
 * Turns an elapsed-count emission into a remaining value for an RxJava map step by subtracting it
 * from the total given at construction. Two PatchProxy checks run first, the handler's own and a
 * static one under LinkPkPresenter, and either can supply the result instead.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

/**
 * Maps the elapsed tick count to the time left.
 */
public final class PkRemainingTimeMapper implements Function<Long, Long> {
    public static ChangeQuickRedirect patchRedirect;
    private final int totalTime;

    PkRemainingTimeMapper(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public final Long apply(Long accumulative) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accumulative}, this, patchRedirect, false, 12397);
        if (result.isSupported) {
            return (Long) result.result;
        }
        int totalTime = this.totalTime;
        PatchProxyResult presenterResult = PatchProxy.proxy(new Object[]{totalTime, accumulative}, null,
                LinkPkPresenter.patchRedirect, true, 12418);
        if (presenterResult.isSupported) {
            return (Long) presenterResult.result;
        }
        // The int is widened to long. Example: total 10 and elapsed 3 gives 7; elapsed counts past
        // 10 give negative values, which are not clamped.
        return totalTime - accumulative;
    }
}
