/*
 * Holds one LiveRoomHandle in a public field, plus a nested ServiceProvider that gives the
 * registry config a new, empty holder. Callers read the handle through take, which can hand it
 * over and clear the field in one step.
 */
package com.bytedance.android.livesdk.live.provider;

import com.bytedance.android.livesdk.live.room.LiveRoomHandle;
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider;
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider.ServiceProviderConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ResultHolder {
    public LiveRoomHandle value;

    /** Returns the held handle and clears it when force is set. */
    public final LiveRoomHandle take(boolean force) {
        // With force false the handle stays, so repeated calls return the same value; with force
        // true the next call returns null.
        LiveRoomHandle v = this.value;
        if (force) {
            this.value = null;
        }
        return v;
    }

    public static final class ModelProvider implements ServiceProvider<ResultHolder> {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final ServiceProviderConfig<ResultHolder> provide(ServiceProviderConfig<ResultHolder> config) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, patchRedirect, false, 32393);
            if (result.isSupported) {
                return (ServiceProviderConfig) result.result;
            }
            // Each call builds the config around a new holder whose value starts null.
            return config.withInstance(new ResultHolder()).build();
        }
    }
}
