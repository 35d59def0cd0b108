/*
 * Registers one RedpacketService under IRedpacketService with ServiceManager, unless a hot patch
 * takes over the method.
 */
package com.bytedance.android.live.misc;

import com.bytedance.android.live.redpacket.api.IRedpacketService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.liveredpacket.impl.RedpacketService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveService$$liveredpacketimpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerService() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported patch result returns before anything is registered.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 14630).isSupported) {
            return;
        }
        ServiceManager.registerService(IRedpacketService.class, new RedpacketService());
    }
}
