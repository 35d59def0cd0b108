/*
 * Turns each elapsed tick count into a remaining count, startValue minus the tick, for use in an
 * Rx map. The start value is set once through the constructor. Besides this class's own patch
 * slot, a static slot on LinkPkStealTowerPresenter's redirect can supply the result instead.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class StealTowerRemainingTimeOffsetMapper implements Function<Long, Long> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Count the mapping starts from. It is never changed after construction and is widened to long
     * when subtracted.
     */
    private final int startValue;

    StealTowerRemainingTimeOffsetMapper(int i) {
        this.startValue = i;
    }

    @Override
    public final Long apply(Long l) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12457);
        if (result.isSupported) {
            return (Long) result.result;
        }
        int startValue = this.startValue;
        // Remaining count: start value minus elapsed ticks, patchable through the presenter's redirect.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{startValue, l}, null, LinkPkStealTowerPresenter.patchRedirect, true, 12477);
        if (staticResult.isSupported) {
            return (Long) staticResult.result;
        }
        // For example, startValue 30 with tick 5 gives 25, and tick 32 gives -2. Negative results
        // pass through unchanged, so downstream code sees values below zero.
        return startValue - l;
    }
}
