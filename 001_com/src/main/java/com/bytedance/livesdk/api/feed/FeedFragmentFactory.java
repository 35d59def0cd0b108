package com.bytedance.livesdk.api.feed;

import androidx.fragment.app.Fragment;

/** Makes the live feed's page for the host app (FeedFragmentProvider). */
public interface FeedFragmentFactory {
    Fragment createFeedFragment();
}
