/*
 * Listens for live state changes and, on each one, turns on the live entrance animation through
 * the outer live host service.
 */
package com.ss.android.ugc.aweme.main.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.live.ILiveHostOuterService;
import com.ss.android.ugc.aweme.live.LiveHostOuterService;
import com.ss.android.ugc.aweme.live.LiveStateListener;

public final class LiveEntranceController implements LiveStateListener {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onStateChanged(boolean state) {
        // Unless a patch handles the call, a live host outer service is obtained with a false flag
        // and the entrance animation is enabled.
        if (!PatchProxy.proxy(new Object[]{(byte) 1}, this, patchRedirect, false, 137919).isSupported) {
            ((ILiveHostOuterService) LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false)).setLiveEntranceAnimEnable(true);
        }
    }
}
