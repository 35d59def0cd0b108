/*
 * Forwards a click on the portrait interaction screen to the fragment's hideControls. The call
 * passes through two Robust patch checks: one for this listener and one for the fragment's
 * handling method.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PortraitClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PortraitInteractionFragment fragment;

    PortraitClickListener(PortraitInteractionFragment portraitInteractionFragment) {
        this.fragment = portraitInteractionFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 22525).isSupported) {
            PortraitInteractionFragment portraitInteractionFragment = this.fragment;
            // If a patch handles the fragment's hook, this code does not hide the controls.
            if (!PatchProxy.proxy(new Object[]{view}, portraitInteractionFragment, PortraitInteractionFragment.patchRedirect, false, 22550).isSupported) {
                portraitInteractionFragment.hideControls();
            }
        }
    }
}
