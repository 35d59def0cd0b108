package com.bytedance.android.livesdk.feed.services;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The feed's one locator of shared parts; the feed's stores get what they share from it.
 */
public final class ServiceLocator {
    public static ChangeQuickRedirect changeRedirect;

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }
}
