/*
 * Keeps one static ServiceProvider and hands class-keyed service lookups to it. setServiceProvider
 * must have run before the first getService call, because the lookup reads the stored provider
 * directly.
 */
package com.bytedance.android.live.base;

import com.bytedance.android.live.base.provider.ServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ServiceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ServiceProvider serviceProvider;

    public static <T> T getService(Class<T> cls) {
        // A Robust hot patch that reports isSupported answers instead of the provider.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 11);
        if (result.isSupported) {
            return (T) result.result;
        }
        return serviceProvider.getService(cls);
    }

    public static void setServiceProvider(ServiceProvider provider) {
        // The class lock serializes concurrent provider replacements; the last call wins.
        synchronized (ServiceHolder.class) {
            serviceProvider = provider;
        }
    }
}
