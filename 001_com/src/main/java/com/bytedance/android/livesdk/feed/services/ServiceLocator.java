package com.bytedance.android.livesdk.feed.services;

import com.bytedance.android.livesdk.chatroom.helper.DecorationImageRepository;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedRepositoryCoreImpl;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The feed's one locator of shared parts; the feed's stores get what they share from it.
 */
public final class ServiceLocator {
    public static ChangeQuickRedirect changeRedirect;

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final FeedRepositoryCore feedRepositoryCore = new FeedRepositoryCoreImpl();

    private ServiceLocator() {
        feedRepositoryCore.addChangeListener(DecorationImageRepository.FEED_COVERS);
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /** The feed lists open now, which the feed's repositories and view holders share. */
    public FeedRepositoryCore getFeedRepositoryCore() {
        return feedRepositoryCore;
    }
}
