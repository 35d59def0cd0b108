/*
 * Two ways to get a feed fragment: plain, or with an entry source.
 */
package com.bytedance.android.livesdk.feed.api;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
    Fragment getFragment();

    Fragment getFragment(String str);
}
