/*
 * View click handler that hands the clicked view to InteractPKInviteFragment.onInviteClicked,
 * unless a Robust patch for this class handles it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkInviteClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKInviteFragment fragment;

    PkInviteClickListener(InteractPKInviteFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = PkInviteClickListener.patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11643).isSupported) {
            return;
        }
        // All invite behaviour lives in the fragment. This class adds only the patch check.
        fragment.onInviteClicked(view);
    }
}
