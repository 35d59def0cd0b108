package com.bytedance.livesdk;

import com.bytedance.android.live.service.ServiceManager;

/**
 * The services that the host app's live module gives the live SDK (its LiveHostService), kept in
 * the live SDK's service registry under their interface.
 */
public final class LiveSdkServices {
    private LiveSdkServices() {
    }

    public static <T> void registerService(Class<T> serviceClass, T service) {
        ServiceManager.registerService(serviceClass, service);
    }

    public static <T> T getService(Class<T> serviceClass) {
        return ServiceManager.getService(serviceClass);
    }
}
