/*
 * Click handler for the settings entry of InteractPKInviteFragment. It sets
 * SHOW_INTERACT_SETTINGS_HINT to false and switches the fragment's dialog to a new
 * InteractSettingsFragment built on the same dialog. Both steps are skipped when a Robust patch
 * covers this class or the fragment's handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkInviteSettingsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKInviteFragment fragment;

    PkInviteSettingsClickListener(InteractPKInviteFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11642).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKInviteFragment.patchRedirect, false, 11660).isSupported) {
            // The hint flag is cleared before the page switch.
            LivePluginProperties.SHOW_INTERACT_SETTINGS_HINT.setValue(Boolean.FALSE);
            fragment.dialog.switchFragment(InteractSettingsFragment.newInstance(fragment.dialog));
        }

    }
}
