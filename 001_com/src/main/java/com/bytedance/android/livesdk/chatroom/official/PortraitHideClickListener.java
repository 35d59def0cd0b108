/*
 * Click listener for the portrait fragment. It hides the fragment's toggleView together with two
 * optional views given at construction, then makes toggleView non-clickable.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PortraitHideClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialPortraitInteractionFragment fragment;
    private final View primaryView;
    /**
     * Either view may be null; the click handler checks each one before hiding it.
     */
    private final View secondaryView;

    PortraitHideClickListener(OfficialPortraitInteractionFragment officialPortraitInteractionFragment, View primaryView, View secondaryView) {
        this.fragment = officialPortraitInteractionFragment;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 20164).isSupported) {
            OfficialPortraitInteractionFragment officialPortraitInteractionFragment = this.fragment;
            View primary = this.primaryView;
            View secondary = this.secondaryView;
            // All three views get View.GONE, which removes them from layout instead of only making
            // them invisible.
            if (!PatchProxy.proxy(new Object[]{primary, secondary, view}, officialPortraitInteractionFragment, OfficialPortraitInteractionFragment.changeRedirect, false, 20181).isSupported) {
                officialPortraitInteractionFragment.toggleView.setVisibility(View.GONE);
                if (primary != null) {
                    primary.setVisibility(View.GONE);
                }
                if (secondary != null) {
                    secondary.setVisibility(View.GONE);
                }
                // Because clickability is cleared after hiding, toggleView stops responding to
                // clicks even if it is made visible again, until clickable is set back.
                officialPortraitInteractionFragment.toggleView.setClickable(false);
            }
        }
    }
}
