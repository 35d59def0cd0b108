/*
 * Empties the fragment's link surface container when run, unless a patch takes over the call or
 * the fragment is already destroyed. The container is also left as it is when the rematch setting
 * is on and the cross-room data holder reports a rematch.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearContainerRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;

    ClearContainerRunnable(LiveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A supported result from PatchProxy means a patch has handled run(), so the original body
        // is skipped. The same guard opens each method in these files.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 337).isSupported) {
            return;
        }
        LiveBroadcastFragment fragment = this.fragment;
        // Keeps the link views while a rematch is in progress
        if (!PatchProxy.proxy(new Object[0], fragment, LiveBroadcastFragment.patchRedirect, false, 518).isSupported && !fragment.destroyed
                && (!LiveSettingKeys.LIVE_PK_REMATCH_ENABLE.getValue() || !LinkCrossRoomDataHolder.getInstance().rematching)) {
            fragment.linkSurfaceContainer.removeAllViews();
        }
    }
}
