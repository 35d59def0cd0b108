package com.bytedance.android.livesdkapi;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.service.LinkRouter;

/**
 * Finds the live service that the SDK registered as {@link LinkRouter}; null before that. Callers
 * name the one lookup in several ways.
 */
public final class LinkRouterLocator {
    private LinkRouterLocator() {
    }

    public static LinkRouter getLinkRouter() {
        return ServiceManager.getService(LinkRouter.class);
    }

    public static LinkRouter get() {
        return getLinkRouter();
    }

    public static LinkRouter getInstance() {
        return getLinkRouter();
    }

    public static LinkRouter getLiveService() {
        return getLinkRouter();
    }

    public static LinkRouter getRouter() {
        return getLinkRouter();
    }

    public static LinkRouter router() {
        return getLinkRouter();
    }
}
