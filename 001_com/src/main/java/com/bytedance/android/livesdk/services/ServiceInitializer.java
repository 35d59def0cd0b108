/*
 * A ServiceProvider that holds one class and, when applied, hands it with the incoming
 * configuration to ServiceRegistry.configure, returning what that produces. Raw types are used, so
 * the configuration's type is not tied to the stored class at compile time.
 */
package com.bytedance.android.livesdk.services;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ServiceInitializer implements ServiceRegistry.ServiceProvider {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction and passed to every configure call.
     */
    private final Class serviceType;

    ServiceInitializer(Class cls) {
        this.serviceType = cls;
    }

    @Override // com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider
    public final ServiceRegistry.ServiceProvider.ServiceProviderConfig apply(ServiceRegistry.ServiceProvider.ServiceProviderConfig serviceProviderConfig) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceProviderConfig}, this, patchRedirect, false, 38285);
        // A handled redirect returns its configuration, and configure is then not called.
        return proxy.isSupported ? (ServiceRegistry.ServiceProvider.ServiceProviderConfig) proxy.result : ServiceRegistry.configure(this.serviceType, serviceProviderConfig);
    }
}
