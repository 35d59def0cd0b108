package com.bytedance.android.live.service;

import android.app.Application;
import android.content.Context;

import com.bytedance.android.livehostapi.foundation.IHostContext;

/** The host app's context, from the IHostContext that the host registers; null before that. */
public final class HostContext {
    private HostContext() {
    }

    public static Context getContext() {
        IHostContext host = ServiceManager.getService(IHostContext.class);
        return host == null ? null : host.context();
    }

    public static Application getApplication() {
        Context context = getContext();
        return context == null ? null : (Application) context.getApplicationContext();
    }
}
