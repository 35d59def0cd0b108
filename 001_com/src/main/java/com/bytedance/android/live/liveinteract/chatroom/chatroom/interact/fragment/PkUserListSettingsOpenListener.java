/*
 * Click handler in InteractPKUserListFragment that replaces the dialog's current page with a new
 * InteractPKSettingFragment bound to that dialog. No hint flag is changed. The switch is skipped
 * if either the listener or the fragment handler is patched through Robust.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 连麦对战 设置面板打开
public final class PkUserListSettingsOpenListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKUserListFragment fragment;

    PkUserListSettingsOpenListener(InteractPKUserListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11778).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKUserListFragment.patchRedirect, false, 11809).isSupported) {
            fragment.dialog.switchFragment(InteractPKSettingFragment.newInstance(fragment.dialog));
        }
    }
}
