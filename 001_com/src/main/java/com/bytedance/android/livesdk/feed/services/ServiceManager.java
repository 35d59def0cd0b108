package com.bytedance.android.livesdk.feed.services;

import com.google.gson.Gson;

/**
 * The feed's services: its own Gson (which reads and writes the kept tabs), and every other service
 * from the live SDK's ServiceManager.
 */
public final class ServiceManager {
    private static final Gson GSON = new Gson();

    private ServiceManager() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == Gson.class) {
            return serviceClass.cast(GSON);
        }
        return com.bytedance.android.live.service.ServiceManager.getService(serviceClass);
    }
}
