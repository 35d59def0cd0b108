package com.bytedance.android.live.service;

import android.app.Application;
import android.content.Context;

import com.bytedance.android.livehostapi.foundation.IHostContext;

/** The host app's context, as the host's {@link IHostContext} service hands it. */
public class HostContext {
    protected HostContext() {
    }

    public static Context getContext() {
        IHostContext hostContext = ServiceManager.getService(IHostContext.class);
        return hostContext == null ? null : hostContext.context();
    }

    public static Application getApplication() {
        Context context = getContext();
        return context == null ? null : (Application) context.getApplicationContext();
    }
}
