/*
 * Click handler for the settings entry of InteractPKMatchInviteFragment. It turns off
 * SHOW_INTERACT_SETTINGS_HINT and replaces the current page of the fragment's dialog with a new
 * InteractSettingsFragment bound to that dialog. Both steps run only if neither this class nor the
 * fragment handler is patched through Robust.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkMatchInviteSettingsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKMatchInviteFragment fragment;

    PkMatchInviteSettingsClickListener(InteractPKMatchInviteFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = PkMatchInviteSettingsClickListener.patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11690).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKMatchInviteFragment.patchRedirect, false, 11696).isSupported) {
            // The property is written before switchFragment, so the hint is already off when the
            // settings page appears.
            LivePluginProperties.SHOW_INTERACT_SETTINGS_HINT.setValue(Boolean.FALSE);
            fragment.dialog.switchFragment(InteractSettingsFragment.newInstance(fragment.dialog));
        }
    }
}
