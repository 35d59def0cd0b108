/*
 * Maps an elapsed tick count to a remaining count by subtracting it from a start value fixed at
 * construction, for use as an Rx map step. The subtraction sits behind a static patch slot on
 * LinkPkStealTowerPresenter's redirect, so a patch can change it without touching this class.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class StealTowerRemainingTimeMapper2 implements Function<Long, Long> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed start of the count. It is an int and is widened to long in the subtraction.
     */
    private final int startValue;

    StealTowerRemainingTimeMapper2(int i) {
        this.startValue = i;
    }

    @Override
    public final Long apply(Long l) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12454);
        if (result.isSupported) {
            return (Long) result.result;
        }
        int startValue = this.startValue;
        // Remaining count: start value minus elapsed ticks, patchable through the presenter's redirect.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{startValue, l}, null, LinkPkStealTowerPresenter.patchRedirect, true, 12462);
        if (staticResult.isSupported) {
            return (Long) staticResult.result;
        }
        // For example, startValue 10 with tick 3 gives 7, tick 10 gives 0, and tick 12 gives -2;
        // nothing clamps the result at zero.
        return startValue - l;
    }
}
