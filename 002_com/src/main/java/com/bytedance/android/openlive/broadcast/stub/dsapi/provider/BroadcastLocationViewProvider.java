/*
 * Adapts a plugin-side DSService into IBroadcastLocationView by forwarding getView and release by
 * name. toService returns null, so only the service-to-interface direction is supported.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import android.view.View;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.api.IBroadcastLocationView;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class BroadcastLocationViewProvider extends BroadcastApiServiceManager.Provider {


    public BroadcastLocationViewProvider() {
        super(IBroadcastLocationView.class, "IBroadcastLocationView");
    }

    @Override
    public Object fromService(DSService dsService) {
        return dsService != null ? new Impl(dsService) : null;
    }

    @Override
    public DSService toService(Object t) {
        return null;
    }

    public static class Impl implements IBroadcastLocationView {

        private final DSService service;

        public Impl(DSService service) {
            this.service = service;
        }

        @Override
        public View getView() {
            Object result = service.onInvoke("getView");
            // A result that is null or not a View yields null rather than a ClassCastException.
            if (result instanceof View) {
                return (View) result;
            }
            return null;
        }

        @Override
        public void release() {
            // Forwards only the call; no state is kept here.
            service.onInvoke("release");
        }
    }
}
