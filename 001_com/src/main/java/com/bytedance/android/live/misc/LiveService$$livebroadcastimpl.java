package com.bytedance.android.live.misc;

import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager;
import com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogController;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveService$$livebroadcastimpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binds IBroadcastDialogManager to a new BroadcastDialogController. A patch on this method
     * replaces the whole registration.
     */
    public static void registerService() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 14626).isSupported) {
            return;
        }
        ServiceManager.registerService(IBroadcastDialogManager.class, new BroadcastDialogController());
    }
}
