package com.bytedance.android.livesdk.feed.core;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livehostapi.HostCallback;
import com.bytedance.android.livesdk.feed.drawerfeed.DrawerFeedLiveFragment;
import com.bytedance.android.livesdk.services.HostDelegate;
import com.bytedance.android.livesdk.services.HostDelegateImpl;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The live feed's start, as the host app's feed service drives it: the host binds itself (the feed
 * reaches the host's modules through it), and the feed's page comes from its fragment factory (the
 * list of the rooms live now).
 */
public final class FeedApp {
    public static ChangeQuickRedirect changeRedirect;

    /** Makes the feed's page. */
    public interface FragmentFactory {
        Fragment createFragment();
    }

    private static final FragmentFactory FRAGMENT_FACTORY = DrawerFeedLiveFragment::new;
    private static volatile HostDelegate host;

    private FeedApp() {
    }

    /** The host binds itself: its action provider is registered at once, its other modules asked on use. */
    public static void bindHost(HostCallback hostCallback) {
        host = new HostDelegateImpl(hostCallback);
    }

    /** The bound host; null before {@link #bindHost}. */
    public static HostDelegate getHost() {
        return host;
    }

    public static FragmentFactory getFragmentFactory() {
        return FRAGMENT_FACTORY;
    }
}
