/*
 * Filter after TaskDelayFunction that lets a SendPacketInfo through only when its showPanel flag
 * is true, so TaskCountConsumer never opens the dialog when the flag is false.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class TaskEnabledPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Single shared stateless instance used in onLoad's chain.
     */
    static final Predicate instance = new TaskEnabledPredicate();

    private TaskEnabledPredicate() {
    }

    public final boolean test(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36135);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return ((SendPacketInfo) obj).showPanel;
    }
}
