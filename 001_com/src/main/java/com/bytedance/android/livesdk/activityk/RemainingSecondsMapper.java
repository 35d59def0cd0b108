/*
 * Rx map step for the countdown built in TaskResultConsumer: each tick count from the interval
 * becomes the seconds left, baseValue minus ticks, boxed as an Integer.
 */
package com.bytedance.android.livesdk.activityk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

// Maps the number of elapsed ticks to the remaining seconds
public final class RemainingSecondsMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Seconds left when the countdown starts, fixed for the life of this mapper.
     */
    private final long baseValue;

    RemainingSecondsMapper(long baseValue) {
        this.baseValue = baseValue;
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17397);
        if (result.isSupported) {
            return result.result;
        }
        long baseValue = this.baseValue;
        Long elapsed = (Long) obj;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[] {new Long(baseValue), elapsed}, null,
                ActivityKTaskPresenter.patchRedirect, true, 17427);
        if (staticResult.isSupported) {
            return (Integer) staticResult.result;
        }
        // Example: baseValue 5 under take(6) sees ticks 0 to 5 and emits 5, 4, 3, 2, 1, 0.
        return Integer.valueOf((int) (baseValue - elapsed.longValue()));
    }
}
