/*
 * Dialog dismiss listener that calls setContentVisibility(8) on the owning fragment once the
 * dialog goes away. This changes the fragment's content visibility to match the dialog closing.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentHideOnDismissListener implements DialogInterface.OnDismissListener {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    FragmentHideOnDismissListener(GameInteractionFragment gameInteractionFragment) {
        this.fragment = gameInteractionFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 18878).isSupported) {
            // This is an instance-level patch check with the fragment as target, and when it is
            // supported the visibility change is skipped.
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, this.fragment, GameInteractionFragment.patchRedirect, false, 19136).isSupported) {
                // The listener keeps the fragment reachable for as long as the dialog holds on to
                // it.
                this.fragment.setContentVisibility(8);
            }
        }
    }
}
