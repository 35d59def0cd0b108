/*
 * Lazily builds one process-wide provider around the Retrofit taken from the static hostConfig. It
 * hands out Retrofit-made API service objects, caching one per interface class. get(), inst() and
 * getInstance() all reach the same instance. create() and getService() share one cache.
 */
package com.bytedance.android.live.network;

import com.bytedance.android.live.HostConfig;
import com.bytedance.retrofit2.Retrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

public class ApiServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile ApiServiceProvider instance;
    public static HostConfig hostConfig;
    private final ConcurrentHashMap<Class, Object> serviceCache = new ConcurrentHashMap<>();
    private final Retrofit retrofit;

    public final <T> T getService(Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 14638);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // The check and the insert are separate steps, so two threads may both call
        // retrofit.create. putIfAbsent keeps only the first object stored, and get returns that
        // same object to both. A null class throws from ConcurrentHashMap.
        if (!this.serviceCache.containsKey(cls)) {
            this.serviceCache.putIfAbsent(cls, this.retrofit.create(cls));
        }
        return (T) this.serviceCache.get(cls);
    }

    /** The same service as {@link #getService(Class)}. */
    public final <T> T create(Class<T> cls) {
        return getService(cls);
    }

    private ApiServiceProvider() {
        // hostConfig must be set before the first getInstance(), or this line throws
        // NullPointerException.
        this.retrofit = hostConfig.getRetrofit();
    }

    /** The provider, under the name some callers use. */
    public static ApiServiceProvider get() {
        return getInstance();
    }

    public static ApiServiceProvider inst() {
        return getInstance();
    }

    public static ApiServiceProvider getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14639);
        if (proxyResult.isSupported) {
            return (ApiServiceProvider) proxyResult.result;
        }
        // Double-checked locking on the volatile field means that, unpatched, at most one instance
        // is ever stored.
        if (instance == null) {
            synchronized (ApiServiceProvider.class) {
                if (instance == null) {
                    instance = new ApiServiceProvider();
                }
            }
        }
        return instance;
    }
}
