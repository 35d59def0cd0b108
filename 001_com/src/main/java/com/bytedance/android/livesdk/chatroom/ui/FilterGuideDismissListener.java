/*
 * Dismisses the message-filter guide when the user taps it. onGuideClick makes the view
 * unclickable, starts its hide, and after 160 ms runs the fragment's hideGuideRunnable on the
 * fragment's handler.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterGuideDismissListener implements MessageFilterGuideView.OnGuideClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PortraitInteractionFragment fragment;

    FilterGuideDismissListener(PortraitInteractionFragment portraitInteractionFragment) {
        this.fragment = portraitInteractionFragment;
    }

    @Override
    public final void onGuideClick() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22529).isSupported) {
            PortraitInteractionFragment portraitInteractionFragment = this.fragment;
            if (!PatchProxy.proxy(new Object[0], portraitInteractionFragment, PortraitInteractionFragment.patchRedirect, false, 22585).isSupported) {
                // Clearing clickability first stops a second tap from starting another hide while
                // this one is under way.
                portraitInteractionFragment.filterGuideView.setClickable(false);
                if (!PatchProxy.proxy(new Object[0], portraitInteractionFragment, PortraitInteractionFragment.patchRedirect, false, 22567).isSupported && portraitInteractionFragment.filterGuideView != null) {
                    portraitInteractionFragment.filterGuideView.hide();
                    // The 160 ms delay separates hide() from the follow-up work in
                    // hideGuideRunnable, so the fragment's handler and runnable must be set before
                    // any click arrives.
                    portraitInteractionFragment.handler.postDelayed(portraitInteractionFragment.hideGuideRunnable, 160L);
                }
            }
        }
    }
}
