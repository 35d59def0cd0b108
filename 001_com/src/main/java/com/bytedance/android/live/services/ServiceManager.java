package com.bytedance.android.live.services;

/** The live SDK's service registry under another name: the same as {@link com.bytedance.android.live.service.ServiceManager}. */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        return com.bytedance.android.live.service.ServiceManager.getService(serviceClass);
    }

    public static <T> T get(Class<T> serviceClass) {
        return com.bytedance.android.live.service.ServiceManager.getService(serviceClass);
    }
}
