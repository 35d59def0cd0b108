/*
 * Sends a click on whatever view carries this listener to the fragment's handleDismiss. Which view
 * was clicked makes no difference to the outcome.
 */
package com.bytedance.android.livesdk.chatroom.broadcast;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickToggleListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AnchorPortraitInteractionFragment fragment;

    ClickToggleListener(AnchorPortraitInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18362).isSupported) {
            AnchorPortraitInteractionFragment anchorPortraitInteractionFragment = this.fragment;
            // Two patch checks run in turn: first this listener's own, then the fragment's
            // patchRedirect. A patch on either side can stop handleDismiss from running.
            if (!PatchProxy.proxy(new Object[]{view}, anchorPortraitInteractionFragment, AnchorPortraitInteractionFragment.patchRedirect, false, 18423).isSupported) {
                anchorPortraitInteractionFragment.handleDismiss();
            }
        }
    }
}
