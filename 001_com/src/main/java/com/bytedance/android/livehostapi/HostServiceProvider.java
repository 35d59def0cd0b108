package com.bytedance.android.livehostapi;

import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;

/**
 * Hands out the host's services: the {@link IHostService} that the host registered, or, when it
 * registered none, this provider, whose accessors answer the host's single services.
 */
public final class HostServiceProvider implements IHostService {
    private static final HostServiceProvider DEFAULT = new HostServiceProvider();

    private HostServiceProvider() {
    }

    public static IHostService getInstance() {
        IHostService registered = ServiceManager.getService(IHostService.class);
        return registered != null ? registered : DEFAULT;
    }

    public static IHostService getHostService() {
        return getInstance();
    }

    public static IHostService hostService() {
        return getInstance();
    }

    /** The host app's context, null before the host handed in its IHostContext. */
    public static Context getContext() {
        IHostContext hostContext = getInstance().appContext();
        return hostContext == null ? null : hostContext.context();
    }
}
