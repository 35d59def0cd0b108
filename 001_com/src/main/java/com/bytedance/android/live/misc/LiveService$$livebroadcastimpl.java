package com.bytedance.android.live.misc;

import com.bytedance.android.live.broadcast.BroadcastService;
import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogController;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveService$$livebroadcastimpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binds IBroadcastDialogManager to a new BroadcastDialogController, and IBroadcastService (which
     * viewers' links and rank lists ask too) to the broadcast module's service. A patch on this method
     * replaces the whole registration.
     */
    public static void registerService() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 14626).isSupported) {
            return;
        }
        ServiceManager.registerService(IBroadcastDialogManager.class, new BroadcastDialogController());
        ServiceManager.registerService(IBroadcastService.class, new BroadcastService());
    }
}
