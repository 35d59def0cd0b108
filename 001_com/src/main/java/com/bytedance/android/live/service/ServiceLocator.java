package com.bytedance.android.live.service;

/**
 * The live SDK's service registry ({@link ServiceManager}) under the name that the broadcast
 * stream's callers use: a service looked up by its interface, null when none is registered.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        return ServiceManager.getService(serviceClass);
    }
}
