package com.bytedance.android.live.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live SDK's service registry: each part registers the implementation of a service interface
 * (LiveService$$*.registerService(), the host delegates, room and mic-room services), and callers
 * look it up by that interface. A later registration replaces an earlier one; a service that
 * nobody registered is null.
 */
public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void registerService(Class<T> serviceClass, Object service) {
        if (serviceClass == null) {
            return;
        }
        if (service == null) {
            SERVICES.remove(serviceClass);
        } else {
            SERVICES.put(serviceClass, service);
        }
    }

    public static <T> void register(Class<T> serviceClass, Object service) {
        registerService(serviceClass, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass == null ? null : (T) SERVICES.get(serviceClass);
    }

    public static <T> T get(Class<T> serviceClass) {
        return getService(serviceClass);
    }
}
