/*
 * Handles an ApiResponse2 for an InteractPKUserListFragment by showing a ban dialog in that
 * fragment's context, tagged "anchor_link". Two Robust patch checks run in order: first one for
 * this class, then one for the fragment. If either is patched, the dialog is not shown here.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.BanDialogHelper;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PkAnchorLinkConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The host fragment. It supplies the Context for the dialog and is the target of the second
     * patch check.
     */
    private final InteractPKUserListFragment fragment;

    PkAnchorLinkConsumer(InteractPKUserListFragment fragment) {
        this.fragment = fragment;

    }

    // hands the anchor-link response over to BanDialogHelper
    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11779).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the stream emits anything other than an
        // ApiResponse2.
        ApiResponse2 response = (ApiResponse2) obj;
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{response}, fragment, InteractPKUserListFragment.patchRedirect, false, 11789).isSupported) {
            // The two integer arguments are passed to BanDialogHelper unchanged.
            BanDialogHelper.showBanDialog(fragment.getContext(), response, 2131570837, 2131570836, "anchor_link");
        }
    }
}
