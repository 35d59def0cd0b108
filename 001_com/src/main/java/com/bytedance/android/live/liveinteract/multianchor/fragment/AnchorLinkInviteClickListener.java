/*
 * Forwards the negative button of the accept-conflict confirmation dialog to
 * AnchorLinkInviteFragment.onRejectConfirmed. That method sends the reject reply and closes both
 * dialogs.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorLinkInviteClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AnchorLinkInviteFragment fragment;

    AnchorLinkInviteClickListener(AnchorLinkInviteFragment anchorLinkInviteFragment) {
        this.fragment = anchorLinkInviteFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // When PatchProxy reports the call as supported, a patch redirect has handled it and the
        // forward is skipped.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 13077).isSupported) {
            fragment.onRejectConfirmed(dialogInterface, i);
        }
    }
}
