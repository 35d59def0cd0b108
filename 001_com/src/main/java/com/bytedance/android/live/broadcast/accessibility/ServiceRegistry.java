package com.bytedance.android.live.broadcast.accessibility;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The broadcast module's own services (its requests, its service locator), registered by the
 * module's start (LiveService.init) and looked up by DefaultServiceProvider.
 */
public final class ServiceRegistry {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static <T> void register(Class<T> cls, T service) {
        SERVICES.put(cls, service);
    }

    public static Object getService(Class<?> cls) {
        return SERVICES.get(cls);
    }
}
