/*
 * Rx error consumer for the game list request. It logs the failure and sets a failure flag in the
 * fragment's dataCenter, so code watching that key can react.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GameListErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment fragment;

    GameListErrorConsumer(LiveBroadcastFragment liveBroadcastFragment) {
        this.fragment = liveBroadcastFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, redirect, false, 340).isSupported) {
            return;
        }
        // Rx error callbacks deliver a Throwable, which this cast relies on.
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[] {throwable}, this.fragment, LiveBroadcastFragment.patchRedirect, false, 406).isSupported) {
            LiveLogger.error("LiveBroadcastFragment", "\u62c9\u53d6entrance\u5931\u8d25", throwable);
            // Stores TRUE under this key; nothing in this class ever sets it back.
            this.fragment.dataCenter.put("data_get_broadcast_game_list_fail", Boolean.TRUE);
        }
    }
}
