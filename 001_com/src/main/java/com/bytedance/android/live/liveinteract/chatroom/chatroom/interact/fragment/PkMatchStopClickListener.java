/*
 * Click handler in InteractPKMatchFragment that stops AutoMatchManager and then calls popFragment
 * on the fragment's dialog. Both steps are skipped if a Robust patch covers this class or the
 * fragment's handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkMatchStopClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKMatchFragment fragment;

    PkMatchStopClickListener(InteractPKMatchFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = PkMatchStopClickListener.patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11661).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKMatchFragment.patchRedirect, false, 11673).isSupported) {
            // Matching is stopped before the pop, so it is no longer running when the fragment
            // leaves the dialog.
            AutoMatchManager.getInstance().stopMatching();
            fragment.dialog.popFragment();
        }
    }
}
