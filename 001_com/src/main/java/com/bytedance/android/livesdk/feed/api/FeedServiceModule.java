package com.bytedance.android.livesdk.feed.api;

import com.bytedance.android.live.core.ServiceModule;

/**
 * Adds no members; it only gives the type ServiceModule.
 */
public final class FeedServiceModule implements ServiceModule {
}
