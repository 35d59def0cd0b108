/*
 * Supplies a fixed base address string for the fans club through FansClubUrlSource, and registers
 * it with the ServiceRegistry via the nested factory. Every call returns the same constant, which
 * ends in a slash.
 */
package com.bytedance.android.livesdk.provider;

import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.android.livesdk.source.FansClubUrlSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FansClubUrlProvider implements FansClubUrlSource {

    @Override
    public final String getFansClubUrl() {
        return "https://fans.example/api/v1/fansclub/club/";
    }

    /**
     * Binds a new, stateless provider into the config passed in and returns the built config,
     * unless a patch supplies the result.
     */
    public static final class FansClubUrlFactory implements ServiceRegistry.ServiceProvider<FansClubUrlSource> {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final ServiceRegistry.ServiceProvider.ServiceProviderConfig<FansClubUrlSource> provide(ServiceRegistry.ServiceProvider.ServiceProviderConfig<FansClubUrlSource> b) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{b}, this, patchRedirect, false, 38432);
            if (proxy.isSupported) {
                return (ServiceRegistry.ServiceProvider.ServiceProviderConfig<FansClubUrlSource>) proxy.result;
            }
            return b.bind(new FansClubUrlProvider()).build();
        }
    }
}
