package com.bytedance.android.livesdk.feed.app;

import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The feed's view of the host app: the application context, from the host's IHostContext.
 */
public final class FeedApp {
    public static ChangeQuickRedirect patchRedirect;

    private static final FeedApp INSTANCE = new FeedApp();

    /** The host, which gives the application context once the feed is started. */
    private static IHostService host;

    private FeedApp() {
    }

    /** Starts the feed in the host's app. */
    public static void init(IHostService hostService) {
        host = hostService;
    }

    public static FeedApp getInstance() {
        return INSTANCE;
    }

    public static FeedApp getApp() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        IHostContext context = host != null ? host.appContext() : ServiceManager.getService(IHostContext.class);
        return context.context().getApplicationContext();
    }
}
