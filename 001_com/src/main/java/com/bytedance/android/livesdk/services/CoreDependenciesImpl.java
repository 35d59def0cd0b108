/*
 * Supplies the typeface utility and the stats provider, each resolved from ServiceRegistry on
 * every call through the private resolve helper. A call therefore meets two redirect checks: the
 * getter's own, then resolve's. The constructor is private, so instances come only from the nested
 * initializer, which binds a new one into the configuration it is handed.
 */
package com.bytedance.android.livesdk.services;

import com.bytedance.android.live.core.utils.TypefaceManager;
import com.bytedance.android.livesdk.stats.StatsProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CoreDependenciesImpl implements ProviderDependencies {
    public static ChangeQuickRedirect patchRedirect;

    private CoreDependenciesImpl() {
    }

    /**
     * Generic lookup shared by both getters. A redirect result is cast unchecked to T, so a
     * redirect that returns the wrong type fails only at the caller's use.
     */
    private <T> T resolve(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, patchRedirect, false, 38318);
        return proxy.isSupported ? (T) proxy.result : ServiceRegistry.getService(cls);
    }

    @Override // com.bytedance.android.livesdk.services.ProviderDependencies
    public final TypefaceManager getUtils() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38316);
        // Resolution goes through resolve, so either the getter's redirect or resolve's redirect
        // can supply the object.
        return proxy.isSupported ? (TypefaceManager) proxy.result : resolve(TypefaceManager.class);
    }

    @Override // com.bytedance.android.livesdk.services.ProviderDependencies
    public final StatsProvider getStatsProvider() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38315);
        return proxy.isSupported ? (StatsProvider) proxy.result : resolve(StatsProvider.class);
    }

    public static final class CoreDependenciesInitializer implements ServiceRegistry.ServiceProvider<ProviderDependencies> {
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider
        public final ServiceRegistry.ServiceProvider.ServiceProviderConfig<ProviderDependencies> apply(ServiceRegistry.ServiceProvider.ServiceProviderConfig<ProviderDependencies> serviceProviderConfig) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceProviderConfig}, this, patchRedirect, false, 38314);
            return proxy.isSupported ? (ServiceRegistry.ServiceProvider.ServiceProviderConfig) proxy.result : serviceProviderConfig.bind(new CoreDependenciesImpl()).build();
        }
    }
}
