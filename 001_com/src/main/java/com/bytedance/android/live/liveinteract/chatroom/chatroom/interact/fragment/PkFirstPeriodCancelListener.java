/*
 * DialogInterface click handler for InteractPKInviteFirstPeriodFragment. It forwards the dialog
 * and the which-button index to onBtnCancelClicked, unless a Robust patch for this class takes the
 * click first.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkFirstPeriodCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The receiver of the forwarded click. It is captured once at construction.
     */
    private final InteractPKInviteFirstPeriodFragment fragment;

    PkFirstPeriodCancelListener(InteractPKInviteFirstPeriodFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(DialogInterface view, int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 11628).isSupported) {
            return;
        }
        fragment.onBtnCancelClicked(view, i);
    }
}
