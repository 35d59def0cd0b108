/*
 * Click handler in InteractPKMatchFragment that ends matching and moves to a PK user list. It
 * shows a status message, cancels the match through the presenter, stops AutoMatchManager, and
 * clears the title and subtitle text. It then switches the dialog to InteractPKUserListFragment
 * with list type 2 and the fragment's dataContext. The steps are skipped when a Robust patch
 * covers this class or the fragment handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkMatchStartClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKMatchFragment fragment;

    PkMatchStartClickListener(InteractPKMatchFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = PkMatchStartClickListener.patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11662).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKMatchFragment.patchRedirect, false, 11676).isSupported) {
            fragment.showStatus(2131571402);
            fragment.presenter.cancelMatch();
            // Both the presenter's match and the shared AutoMatchManager are stopped before the
            // page changes.
            AutoMatchManager.getInstance().stopMatching();
            fragment.titleText.setText("");
            fragment.subTitleText.setText("");
            // The texts are cleared before the switch.
            fragment.dialog.switchFragment(InteractPKUserListFragment.newInstance(fragment.dialog, 2, fragment.dataContext));
        }
    }
}
