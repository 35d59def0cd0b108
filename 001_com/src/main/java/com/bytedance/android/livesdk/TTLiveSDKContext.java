package com.bytedance.android.livesdk;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.android.livesdkapi.service.LinkRouter;

/** The live SDK's view of its host: the host's services and the live service it registered. */
public final class TTLiveSDKContext {
    private TTLiveSDKContext() {
    }

    public static IHostService getHostService() {
        return HostServiceProvider.getInstance();
    }

    public static LinkRouter getLiveService() {
        return LinkRouterLocator.getLiveService();
    }

    public static <T> T getService(Class<T> cls) {
        return ServiceManager.getService(cls);
    }
}
