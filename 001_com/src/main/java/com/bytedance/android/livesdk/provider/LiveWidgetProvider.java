/*
 * Tells callers which widget classes to use for the red packet and stay-time task widgets. It
 * returns Class objects rather than instances, so the caller creates the widgets. The nested
 * factory registers it with the ServiceRegistry as the LiveWidgetSource.
 */
package com.bytedance.android.livesdk.provider;

import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.android.livesdk.star.MeetRedPacketWidget;
import com.bytedance.android.livesdk.star.StayTimeTaskWidget;
import com.bytedance.android.livesdk.source.LiveWidgetSource;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveWidgetProvider implements LiveWidgetSource {

    @Override
    public final Class<? extends LiveRecyclableWidget> getRedPacketWidgetClass() {
        // The same class comes back on every call, whatever the room state.
        return MeetRedPacketWidget.class;
    }

    @Override
    public final Class<? extends LiveRecyclableWidget> getStayTimeWidgetClass() {
        return StayTimeTaskWidget.class;
    }

    /**
     * Binds a new provider into the config. It is stateless, so repeated calls give equal
     * behaviour.
     */
    public static final class WidgetProviderFactory implements ServiceRegistry.ServiceProvider<LiveWidgetSource> {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final ServiceRegistry.ServiceProvider.ServiceProviderConfig<LiveWidgetSource> provide(ServiceRegistry.ServiceProvider.ServiceProviderConfig<LiveWidgetSource> b) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{b}, this, patchRedirect, false, 38430);
            if (proxy.isSupported) {
                return (ServiceRegistry.ServiceProvider.ServiceProviderConfig<LiveWidgetSource>) proxy.result;
            }
            return b.bind(new LiveWidgetProvider()).build();
        }
    }

}
