/*
 * Click handler for the search entry of InteractPKUserListFragment. It logs the
 * livesdk_pksearch_click event and then switches the fragment's dialog to an
 * InteractPKSearchFragment built with that dialog and the fragment's dataContext. Both steps are
 * skipped when a Robust patch covers this class or the fragment handler.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.view.View;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 连麦PK搜索
public final class PkSearchTrackingClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final InteractPKUserListFragment fragment;

    PkSearchTrackingClickListener(InteractPKUserListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11775).isSupported) {
            return;
        }
        // hot-fix hook of the host fragment
        if (!PatchProxy.proxy(new Object[]{view}, fragment, InteractPKUserListFragment.patchRedirect, false, 11812).isSupported) {
            // The event is logged before the page switch.
            EventTracker.getInstance().logEvent("livesdk_pksearch_click");
            fragment.dialog.switchFragment(InteractPKSearchFragment.newInstance(fragment.dialog, fragment.dataContext));
        }
    }
}
