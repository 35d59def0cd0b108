/*
 * Click handler for the landscape fragment that marks its hideView as not showing. Two PatchProxy
 * checks run first, one for this listener and one for the inlined fragment method.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandscapeCloseClickListener implements View.OnClickListener {
    private final GameLandscapeInteractionFragment fragment;

    LandscapeCloseClickListener(GameLandscapeInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 19187).isSupported) {
            return;
        }
        final GameLandscapeInteractionFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{v}, fragment, GameLandscapeInteractionFragment.patchRedirect, false, 19211).isSupported) {
            // LandscapeHideClickListener has the same effect; the two differ only in the patch
            // constants they check, so a patch can change one of them without the other.
            fragment.hideView.setShowing(false);
        }
    }
}
