/*
 * Implements ServiceLookup on top of the ServiceRegistry singleton. getService tries three
 * redirect points in turn, its own, then ServiceRegistry's static one, then ServiceRegistry's
 * instance one, before calling lookup on the registry. register adds a provider to the registry
 * object that was read when the locator was built. The constructor is private, so only
 * LocatorInitializer creates locators.
 */
package com.bytedance.android.livesdk.services;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ServiceLocator implements ServiceLookup {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read from the ServiceRegistry singleton when this locator is constructed; register writes to
     * this captured object, not to whatever the field holds later.
     */
    ServiceRegistry.Registry registry = ServiceRegistry.getInstance().registry;

    private ServiceLocator() {
    }

    @Override // com.bytedance.android.livesdk.services.ServiceLookup
    public final <T> T getService(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, patchRedirect, false, 38268);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Uses ServiceRegistry's redirect, so a redirect on that class can answer lookups made
        // through this locator as well.
        PatchProxyResult staticProxy = PatchProxy.proxy(new Object[]{cls}, null, ServiceRegistry.patchRedirect, true, 38292);
        if (staticProxy.isSupported) {
            return (T) staticProxy.result;
        }
        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();
        PatchProxyResult instanceProxy = PatchProxy.proxy(new Object[]{cls}, serviceRegistry, ServiceRegistry.patchRedirect, false, 38293);
        if (instanceProxy.isSupported) {
            return (T) instanceProxy.result;
        }
        // Each of the three earlier redirects, if it handles the call, returns before the registry
        // lookup runs.
        return serviceRegistry.lookup(cls, false);
    }

    public final <T> void register(Class<T> cls, ServiceRegistry.ServiceProvider<T> serviceProvider) {
        if (PatchProxy.proxy(new Object[]{cls, serviceProvider}, this, patchRedirect, false, 38267).isSupported) {
            return;
        }
        // Only records the provider; nothing is resolved or built at this point.
        this.registry.add(cls, serviceProvider);
    }

    public static final class LocatorInitializer implements ServiceRegistry.ServiceProvider<ServiceLookup> {
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider
        public final ServiceRegistry.ServiceProvider.ServiceProviderConfig<ServiceLookup> apply(ServiceRegistry.ServiceProvider.ServiceProviderConfig<ServiceLookup> serviceProviderConfig) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceProviderConfig}, this, patchRedirect, false, 38265);
            // Each apply binds a new ServiceLocator, so every configuration gets its own locator.
            return proxy.isSupported ? (ServiceRegistry.ServiceProvider.ServiceProviderConfig) proxy.result : serviceProviderConfig.bind(new ServiceLocator()).build();
        }
    }
}
