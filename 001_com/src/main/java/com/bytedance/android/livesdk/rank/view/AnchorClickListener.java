/*
 * Forwards each click to the anchor view's onAnchorClick. When the patch proxy reports the call as
 * supported, the click is consumed and the anchor view is never called.
 */
package com.bytedance.android.livesdk.rank.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserRankListAnchorView anchorView;
    AnchorClickListener(UserRankListAnchorView view) {
        anchorView = view;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37527).isSupported) {
            return;
        }
        anchorView.onAnchorClick(v);
    }
}
