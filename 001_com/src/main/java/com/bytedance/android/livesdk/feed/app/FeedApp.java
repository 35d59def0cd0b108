package com.bytedance.android.livesdk.feed.app;

import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The feed's view of the host app: the application context, from the host's IHostContext.
 */
public final class FeedApp {
    public static ChangeQuickRedirect patchRedirect;

    private static final FeedApp INSTANCE = new FeedApp();

    private FeedApp() {
    }

    public static FeedApp getInstance() {
        return INSTANCE;
    }

    public static FeedApp getApp() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return ServiceManager.getService(IHostContext.class).context().getApplicationContext();
    }
}
