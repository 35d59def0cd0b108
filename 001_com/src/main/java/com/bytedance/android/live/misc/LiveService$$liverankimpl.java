/*
 * Registers one RankService under IRankService with ServiceManager, unless a hot patch takes over
 * the method.
 */
package com.bytedance.android.live.misc;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.rank.IRankService;
import com.bytedance.android.livesdk.rank.RankService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveService$$liverankimpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerService() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported patch result skips the registration entirely.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 14629).isSupported) {
            return;
        }
        ServiceManager.registerService(IRankService.class, new RankService());
    }
}
