package com.bytedance.android.livesdk.feed.services;

import com.bytedance.android.livesdk.feed.network.GsonProvider;
import com.google.gson.Gson;

/**
 * The feed's services: its own Gson (made by the feed's {@link GsonProvider}; it writes the kept tabs), and every other service
 * from the live SDK's ServiceManager.
 */
public final class ServiceManager {
    private static final Gson GSON = ServiceRegistry.provide(new GsonProvider());

    private ServiceManager() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == Gson.class) {
            return serviceClass.cast(GSON);
        }
        return com.bytedance.android.live.service.ServiceManager.getService(serviceClass);
    }
}
