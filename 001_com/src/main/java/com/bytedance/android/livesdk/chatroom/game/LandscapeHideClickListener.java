/*
 * Click handler for the landscape fragment that marks its hideView as not showing. Two PatchProxy
 * checks run first, one for this listener and one for the inlined fragment method.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LandscapeHideClickListener implements View.OnClickListener {
    private final GameLandscapeInteractionFragment fragment;

    LandscapeHideClickListener(GameLandscapeInteractionFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 19188).isSupported) {
            return;
        }
        final GameLandscapeInteractionFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{v}, fragment, GameLandscapeInteractionFragment.patchRedirect, false, 19206).isSupported) {
            // LandscapeCloseClickListener has the same effect but checks different patch
            // constants, so each can be patched separately.
            fragment.hideView.setShowing(false);
        }
    }
}
