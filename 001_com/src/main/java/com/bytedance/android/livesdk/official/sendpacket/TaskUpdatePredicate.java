/*
 * Filter that delegates to OfficialSendPacketWidget.reportTaskUpdate. Each response is reported as
 * ttlive_dtask_update_packet, and only responses with non-null data pass; a null response is
 * reported as "null" and filtered out without throwing.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class TaskUpdatePredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    static final Predicate instance = new TaskUpdatePredicate();

    private TaskUpdatePredicate() {
    }

    public final boolean test(Object obj) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36138);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return OfficialSendPacketWidget.reportTaskUpdate((ApiResponse2) obj);
    }
}
