/*
 * Runnable for InteractPKUserListFragment that puts the status view into its loading state and
 * then asks the presenter to load the user list for the fragment's current listType. Both steps
 * are skipped when a Robust patch covers this class or the fragment handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkUserListRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKUserListFragment fragment;

    PkUserListRefreshRunnable(InteractPKUserListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11781).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[0], fragment, InteractPKUserListFragment.patchRedirect, false, 11816).isSupported) {
            // Loading is shown before the request starts.
            fragment.statusView.showLoading();
            // listType is read at run time, so the list reloads with whatever type the fragment
            // holds then.
            fragment.presenter.loadUserList(fragment.listType);
        }
    }
}
