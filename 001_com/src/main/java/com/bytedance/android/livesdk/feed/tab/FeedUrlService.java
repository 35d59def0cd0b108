package com.bytedance.android.livesdk.feed.tab;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livehostapi.business.IHostFeedProvider;
import com.bytedance.android.livehostapi.business.depend.view.LifecycleCallback;
import com.bytedance.android.livesdk.feed.drawerfeed.DrawerFeedLiveFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The live feed's tab as the host's feed hands it out: the feed's url and its style (3, the new
 * style that refreshes in place), and the live SDK's drawer feed for the live drawer.
 */
public final class FeedUrlService implements IHostFeedProvider {
    static final int NEW_STYLE = 3;

    @Override
    public Map<String, Object> getFeedTab(long id) {
        Map<String, Object> tab = new HashMap<>();
        tab.put("feed_url", "https://" + System.getProperty("live.domain", "localhost") + "/webcast/feed/");
        tab.put("feed_style", NEW_STYLE);
        return tab;
    }

    @Override
    public Fragment createDrawerFeedFragment(LifecycleCallback lifecycleCallback) {
        DrawerFeedLiveFragment fragment = new DrawerFeedLiveFragment();
        fragment.lifecycleCallback = lifecycleCallback;
        return fragment;
    }
}
