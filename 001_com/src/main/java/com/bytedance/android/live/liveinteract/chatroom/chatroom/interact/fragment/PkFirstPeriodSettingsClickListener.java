/*
 * Click handler for the settings entry of InteractPKInviteFirstPeriodFragment. It clears the
 * SHOW_INTERACT_SETTINGS_HINT property and switches the fragment's dialog to a new
 * InteractSettingsFragment built on that same dialog. Both steps are skipped when a Robust patch
 * covers this class or the fragment's handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkFirstPeriodSettingsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKInviteFirstPeriodFragment fragment;

    PkFirstPeriodSettingsClickListener(InteractPKInviteFirstPeriodFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11627).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKInviteFirstPeriodFragment.patchRedirect, false, 11636).isSupported) {
            // The flag is cleared before the switch, so it is already false when the settings page
            // opens.
            LivePluginProperties.SHOW_INTERACT_SETTINGS_HINT.setValue(Boolean.FALSE);
            fragment.dialog.switchFragment(InteractSettingsFragment.newInstance(fragment.dialog));
        }
    }
}
