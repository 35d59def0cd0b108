/*
 * DialogInterface click handler for InteractPKInviteFragment. It passes the dialog and button
 * index to onBtnCancelClicked, unless a Robust patch for this class intercepts the click first.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkInviteCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The fragment that receives the forwarded cancel click. It is fixed at construction.
     */
    private final InteractPKInviteFragment fragment;

    PkInviteCancelListener(InteractPKInviteFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(DialogInterface view, int i) {
        ChangeQuickRedirect changeQuickRedirect = PkInviteCancelListener.patchRedirect;
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 11644).isSupported) {
            return;
        }
        fragment.onBtnCancelClicked(view, i);
    }
}
