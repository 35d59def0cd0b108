/*
 * Maps a service class to a provider and builds a fresh instance on every get, with no caching.
 * The map is filled by CompositionLoader.load, which the static initializer runs the first time
 * this class is touched.
 */
package com.bytedance.android.livesdk.livebuild;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public final class ServiceLocator {

    static Map<Class, ServiceProvider<?>> providers;
    public static ChangeQuickRedirect patchRedirect;

    static {
        CompositionLoader.load();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> serviceClass) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceClass}, null, patchRedirect, true, 32441);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // A missing map or a missing key gives null rather than an exception. A key mapped to a
        // null provider, checked below, gives null too.
        if (providers == null || !providers.containsKey(serviceClass)) {
            return null;
        }
        ServiceProvider<?> serviceProvider = providers
                .get(serviceClass);
        if (serviceProvider != null) {
            // The cast is unchecked: the caller gets whatever the provider registered under
            // serviceClass creates, with no type check.
            return (T) serviceProvider.create();
        }
        return null;
    }

}
