package com.bytedance.android.livesdk.feed.api;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livehostapi.business.depend.view.LifecycleCallback;

/**
 * Builds a fragment, optionally bound to a lifecycle callback.
 */
public interface FragmentProvider {
    Fragment getFragment();

    Fragment getFragment(LifecycleCallback lifecycleCallback);
}
