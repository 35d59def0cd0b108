/*
 * Supplies the feed fragments for FragmentProvider: a NewFeedLiveFragment for the live feed and a
 * DrawerFeedLiveFragment for the drawer. Each method first calls PatchProxy. When that call
 * reports itself supported, its result is returned in place of the normal construction.
 */
package com.bytedance.android.livesdk.feed;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livehostapi.business.depend.view.LifecycleCallback;
import com.bytedance.android.livesdk.feed.api.FragmentProvider;
import com.bytedance.android.livesdk.feed.drawerfeed.DrawerFeedLiveFragment;
import com.bytedance.android.livesdk.feed.fragment.BaseTabFeedFragment;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FeedFragmentProvider implements FragmentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Fragment createLiveFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27566);
        return proxy.isSupported ? (Fragment) proxy.result : new NewFeedLiveFragment();
    }

    @Override
    public final Fragment createDrawerFragment(LifecycleCallback lifecycleCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lifecycleCallback}, this, changeQuickRedirect, false, 27567);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // A second PatchProxy check runs against DrawerFeedLiveFragment's own redirect field with
        // no receiver. A supported result there replaces the construction below.
        PatchProxyResult fragmentProxy = PatchProxy.proxy(new Object[]{lifecycleCallback}, null, DrawerFeedLiveFragment.changeQuickRedirect, true, 27834);
        if (fragmentProxy.isSupported) {
            return (BaseTabFeedFragment) fragmentProxy.result;
        }
        DrawerFeedLiveFragment fragment = new DrawerFeedLiveFragment();
        // The lifecycle callback is stored straight into the fragment's field; a null callback is
        // stored as null.
        fragment.lifecycleCallback = lifecycleCallback;
        return fragment;
    }
}
