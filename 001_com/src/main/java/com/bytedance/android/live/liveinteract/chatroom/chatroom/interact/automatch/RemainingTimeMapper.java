/*
 * Converts each ticker index into a countdown of remaining requests for AutoMatchManager, reading
 * matchTimeLimit at the moment each item passes.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class RemainingTimeMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AutoMatchManager manager;

    RemainingTimeMapper(AutoMatchManager autoMatchManager) {
        this.manager = autoMatchManager;
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11827);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        AutoMatchManager autoMatchManager = this.manager;
        Long tick = (Long) obj;
        PatchProxyResult managerResult = PatchProxy.proxy(new Object[]{tick}, autoMatchManager, AutoMatchManager.changeQuickRedirect, false, 11839);
        if (managerResult.isSupported) {
            return (Long) managerResult.result;
        }
        // Remaining number of ticks before the match times out
        return Long.valueOf(autoMatchManager.matchTimeLimit - tick.longValue());
    }
}
