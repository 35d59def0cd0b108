/*
 * Click handler in InteractPKUserListFragment that switches the fragment's dialog to a new
 * InteractPKSettingFragment built on the same dialog. Unlike PkTypeClickListener, it leaves
 * SHOW_PK_SETTINGS_HINT untouched. The switch does not happen when a Robust patch covers this
 * class or the fragment handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkUserListSettingsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKUserListFragment fragment;

    PkUserListSettingsClickListener(InteractPKUserListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11776).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKUserListFragment.patchRedirect, false, 11803).isSupported) {
            fragment.dialog.switchFragment(InteractPKSettingFragment.newInstance(fragment.dialog));
        }
    }
}
