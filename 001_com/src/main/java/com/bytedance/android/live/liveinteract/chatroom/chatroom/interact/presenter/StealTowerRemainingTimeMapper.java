/*
 * Maps an elapsed-count emission to the remaining time for the steal-tower countdown by
 * subtracting it from the total given at construction. A static PatchProxy check under
 * LinkPkStealTowerPresenter can supply the result first.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

/**
 * Maps the elapsed tick count to the time left.
 */
public final class StealTowerRemainingTimeMapper
        implements Function<Long, Long> {

    public static ChangeQuickRedirect patchRedirect;
    private final int totalTime;

    StealTowerRemainingTimeMapper(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public final Long apply(Long accumulative) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{accumulative}, this, patchRedirect, false, 12446);
        if (result.isSupported) {
            return (Long) result.result;
        }
        int totalTime = this.totalTime;
        PatchProxyResult presenterResult = PatchProxy.proxy(new Object[]{totalTime, accumulative}, null,
                LinkPkStealTowerPresenter.patchRedirect, true, 12463);
        if (presenterResult.isSupported) {
            return (Long) presenterResult.result;
        }
        // Example: total 30 and elapsed 30 gives 0, the value at which StealTowerCountdownHandler
        // finishes. Results are not clamped, so larger counts go negative.
        return totalTime - accumulative;
    }
}
