/*
 * Turns each tick of a per-second interval into the seconds still left, counting down from the
 * amount given at construction. RedPacketResultConsumer builds one of these for each countdown.
 */
package com.bytedance.android.livesdk.welfare;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class CountdownMapper implements Function {
    public static ChangeQuickRedirect changeRedirect;
    private final long startTime;

    CountdownMapper(long seconds) {
        this.startTime = seconds;
    }

    @Override
    public final Object apply(Object obj) {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39246);
        if (result.isSupported) {
            return result.result;
        }
        // With a total of 5, ticks 0 through 5 map to 5, 4, 3, 2, 1, 0. The long difference is
        // narrowed to an int.
        long total = this.startTime;
        Long tick = (Long) obj;
        Long boxedTotal = new Long(total);
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{boxedTotal, tick}, null, WelfareLuckyBoxPresenter.redirect, true, 39261);
        if (staticResult.isSupported) {
            return (Integer) staticResult.result;
        }
        // Seconds left after the given number of ticks.
        return (int) (total - tick);
    }
}
