/*
 * Reacts to a tap on the message filter guide. It first makes the guide unclickable so that later
 * taps do nothing, then dismisses the guide and schedules the fragment's hideGuideRunnable on
 * mainHandler 160 ms later.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideDismissCallback implements MessageFilterGuideView.OnGuideClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AnchorPortraitInteractionFragment fragment;

    GuideDismissCallback(AnchorPortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGuideClick() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18366).isSupported) {
            AnchorPortraitInteractionFragment anchorPortraitInteractionFragment = this.fragment;
            if (!PatchProxy.proxy(new Object[0], anchorPortraitInteractionFragment, AnchorPortraitInteractionFragment.patchRedirect, false, 18427).isSupported) {
                // Clickability is cleared before the null check below, so messageFilterGuideView
                // must already exist when this callback fires.
                anchorPortraitInteractionFragment.messageFilterGuideView.setClickable(false);
                // The dismiss step has its own patch check on the fragment, separate from the one
                // above.
                if (!PatchProxy.proxy(new Object[0], anchorPortraitInteractionFragment, AnchorPortraitInteractionFragment.patchRedirect, false, 18402).isSupported && anchorPortraitInteractionFragment.messageFilterGuideView != null) {
                    anchorPortraitInteractionFragment.messageFilterGuideView.dismiss();
                    // dismiss() gets 160 ms to run before hideGuideRunnable is executed on
                    // mainHandler's thread.
                    anchorPortraitInteractionFragment.mainHandler.postDelayed(anchorPortraitInteractionFragment.hideGuideRunnable, 160L);
                }
            }
        }
    }
}
