/*
 * Click listener for the landscape fragment that hides its interaction panel by calling
 * setShowing(false), whichever view was clicked.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandscapeButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialLandscapeInteractionFragment fragment;

    LandscapeButtonClickListener(OfficialLandscapeInteractionFragment officialLandscapeInteractionFragment) {
        this.fragment = officialLandscapeInteractionFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 20132).isSupported) {
            OfficialLandscapeInteractionFragment fragment = this.fragment;
            // A second redirect check, against the fragment's own changeRedirect, runs before the
            // panel is touched, so either redirect can take over the click.
            if (!PatchProxy.proxy(new Object[]{view}, fragment, OfficialLandscapeInteractionFragment.changeRedirect, false, 20139).isSupported) {
                fragment.interactionPanel.setShowing(false);
            }
        }
    }
}
