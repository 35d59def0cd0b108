package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hides the toggle view and up to two companion views, then makes the toggle unclickable.
 */
public final class PortraitHideClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialPortraitInteractionFragment fragment;
    private final View primaryView;
    private final View secondaryView;

    PortraitHideClickListener(OfficialPortraitInteractionFragment officialPortraitInteractionFragment, View view, View view2) {
        this.fragment = officialPortraitInteractionFragment;
        this.primaryView = view;
        this.secondaryView = view2;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 20164).isSupported) {
            OfficialPortraitInteractionFragment officialPortraitInteractionFragment = this.fragment;
            View view2 = this.primaryView;
            View view3 = this.secondaryView;
            if (!PatchProxy.proxy(new Object[]{view2, view3, view}, officialPortraitInteractionFragment, OfficialPortraitInteractionFragment.changeRedirect, false, 20181).isSupported) {
                officialPortraitInteractionFragment.toggleView.setVisibility(8);
                // Either companion view may be null. Only the non-null ones are hidden.
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                // The toggle stays unclickable until other code re-enables it.
                officialPortraitInteractionFragment.toggleView.setClickable(false);
            }
        }
    }
}
