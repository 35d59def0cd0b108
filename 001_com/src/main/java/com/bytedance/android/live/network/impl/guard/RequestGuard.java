package com.bytedance.android.live.network.impl.guard;

import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.common.utility.NetworkUtils;

/**
 * Guards the actions that need the live server: they are blocked while the device has no network
 * (an action that would only fail is not started).
 */
public final class RequestGuard {
    private static final RequestGuard INSTANCE = new RequestGuard();

    private RequestGuard() {
    }

    public static RequestGuard getInstance() {
        return INSTANCE;
    }

    /** True while no network connects the device (or the host gave no context to ask with). */
    public boolean isBlocked() {
        IHostContext host = ServiceManager.getService(IHostContext.class);
        Context context = host != null ? host.context() : null;
        return context == null || !NetworkUtils.isNetworkAvailable(context);
    }
}
