/*
 * Reloads the anchor user list: when run, it sets the fragment's adapter to load status 4 and asks
 * the presenter to load users for the fragment's current listType.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserListRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AnchorLinkUserListFragment fragment;

    UserListRefreshRunnable(AnchorLinkUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13097).isSupported) {
            return;
        }
        AnchorLinkUserListFragment fragment = this.fragment;
        ChangeQuickRedirect changeQuickRedirect = AnchorLinkUserListFragment.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], fragment, changeQuickRedirect, false, 13121).isSupported) {
            return;
        }
        // The adapter status changes before the request is issued, so it is already 4 by the time
        // any response or error comes back.
        fragment.adapter.setLoadStatus(4);
        fragment.presenter.loadUsers(fragment.listType);
    }
}
