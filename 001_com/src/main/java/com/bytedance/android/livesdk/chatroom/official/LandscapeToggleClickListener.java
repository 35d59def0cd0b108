/*
 * Click listener that closes the landscape fragment's interaction panel through setShowing(false).
 * Its body matches LandscapeButtonClickListener except for the redirect identifiers it checks.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandscapeToggleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialLandscapeInteractionFragment fragment;

    LandscapeToggleClickListener(OfficialLandscapeInteractionFragment officialLandscapeInteractionFragment) {
        this.fragment = officialLandscapeInteractionFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 20131).isSupported) {
            OfficialLandscapeInteractionFragment fragment = this.fragment;
            // The fragment-level redirect is checked separately, and the panel closes only when
            // neither redirect handles the click.
            if (!PatchProxy.proxy(new Object[]{view}, fragment, OfficialLandscapeInteractionFragment.changeRedirect, false, 20157).isSupported) {
                fragment.interactionPanel.setShowing(false);
            }
        }
    }
}
