/*
 * Routes clicks to the fragment's onViewClicked and passes the clicked view along, so that method
 * can tell which view was pressed.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialInteractionFragment fragment;

    /**
     * The fragment is held strongly for as long as a view keeps this listener.
     */
    FragmentViewClickListener(OfficialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 19847).isSupported) {
            this.fragment.onViewClicked(view);
        }
    }
}
