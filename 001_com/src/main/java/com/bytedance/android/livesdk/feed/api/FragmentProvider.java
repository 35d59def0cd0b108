package com.bytedance.android.livesdk.feed.api;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livehostapi.business.depend.view.LifecycleCallback;

/**
 * Builds a fragment, optionally bound to a lifecycle callback.
 */
public interface FragmentProvider {
    Fragment createLiveFragment();

    Fragment createDrawerFragment(LifecycleCallback lifecycleCallback);

    /** The same as {@link #createLiveFragment}, the name the feed's fragment factory calls. */
    default Fragment getFragment() {
        return createLiveFragment();
    }

    /** The same as {@link #createDrawerFragment}. */
    default Fragment getFragment(LifecycleCallback lifecycleCallback) {
        return createDrawerFragment(lifecycleCallback);
    }
}
