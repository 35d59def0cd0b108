package com.bytedance.android.livesdk.feed.live;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.feed.log.FeedLogger;

/**
 * The services the feed's rooms' cards ask for: the feed's own ({@link IFeedService}: the feed's
 * logger records their covers' loads), else those registered with the live SDK.
 */
public final class BrServicePool {
    private BrServicePool() {
    }

    public static Object getService(Class<?> type) {
        if (type == IFeedService.class) {
            return FeedLogger.getInstance();
        }
        return ServiceManager.getService(type);
    }
}
