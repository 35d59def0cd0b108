/*
 * Click handler in InteractPKTypeFragment. It sets SHOW_PK_SETTINGS_HINT to false and switches the
 * fragment's dialog to a new InteractPKSettingFragment built on that dialog. Both steps are
 * skipped when a Robust patch covers this class or the fragment's handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 连麦对战 --> 设置面板
 */
public final class PkTypeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKTypeFragment fragment;

    PkTypeClickListener(InteractPKTypeFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11758).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKTypeFragment.patchRedirect, false, 11761).isSupported) {
            // The flag is cleared first, so the PK settings hint is already off when the settings
            // page shows.
            LivePluginProperties.SHOW_PK_SETTINGS_HINT.setValue(Boolean.FALSE);
            fragment.dialog.switchFragment(InteractPKSettingFragment.newInstance(fragment.dialog));
        }
    }
}
