/*
 * Adapts a plugin-side DSService into the host's IBroadcastApi. fromService wraps a non-null
 * service in Impl. Each Impl method forwards its call through onInvoke, using the method's own
 * name as the function name. toService returns null, so this provider only converts from a service
 * to the interface.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastParams;
import com.bytedance.android.openlive.broadcast.api.IBroadcastApi;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import java.util.Map;

public class BroadcastApiProvider extends BroadcastApiServiceManager.Provider {
    public BroadcastApiProvider() {
        super(IBroadcastApi.class, "IBroadcastApi");
    }

    @Override
    public Object fromService(DSService dsService) {
        // A null service gives a null result instead of a wrapper around nothing.
        return dsService != null ? new Impl(dsService) : null;
    }

    @Override
    public DSService toService(Object o) {
        return null;
    }

    /**
     * Holds no state beyond the service. Every call is a single onInvoke with the arguments in
     * declaration order.
     */
    private static class Impl implements IBroadcastApi {

        @NonNull
        private final DSService service;

        public Impl(@NonNull DSService service) {
            this.service = service;
        }

        @Override
        public void init(DouyinBroadcastParams param, Map<String, Object> configMap) {
            // The params object and config map are passed through unchanged.
            service.onInvoke("init", param, configMap);
        }

        @Override
        public void startBroadcastWithDialog(@NonNull Activity activity, boolean is_game,
                                             @Nullable Map<String, String> hostConfigInfo, LiveAngle liveAngle,
                                             CamType camType, @NonNull DouyinBroadcastBridge bridge) {
            // LiveAngle and CamType go through their value helpers, so only plain values cross the
            // bridge. The activity, flag, config map and bridge object are passed as they are.
            service.onInvoke("startBroadcastWithDialog", activity, is_game, hostConfigInfo, LiveAngle.value(liveAngle),
                             CamType.value(camType), bridge);
        }

        @Nullable
        @Override
        public void turnOffBroadcast() {
            // The result of onInvoke is ignored for turnOffBroadcast, pauseBroadcast and
            // resumeBroadcast.
            service.onInvoke("turnOffBroadcast");
        }

        @Nullable
        @Override
        public void pauseBroadcast() {
            service.onInvoke("pauseBroadcast");
        }

        @Nullable
        @Override
        public void resumeBroadcast() {
            service.onInvoke("resumeBroadcast");
        }
    }
}
