/*
 * Click handler in InteractPKUserListFragment that switches the fragment's dialog to an
 * InteractPKSearchFragment built with the same dialog and dataContext. Unlike
 * PkSearchTrackingClickListener, it logs no event. The switch is skipped if a Robust patch covers
 * this class or the fragment handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkUserListSearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKUserListFragment fragment;

    PkUserListSearchClickListener(InteractPKUserListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11774).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKUserListFragment.patchRedirect, false, 11800).isSupported) {
            fragment.dialog.switchFragment(InteractPKSearchFragment.newInstance(fragment.dialog, fragment.dataContext));
        }
    }
}
