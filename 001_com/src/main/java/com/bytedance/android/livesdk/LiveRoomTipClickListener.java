/*
 * Closes the fragment's popup window when clicked, using the shared dismissPopup helper. The popup
 * is read from the fragment at click time, so the click closes whichever popup the fragment
 * currently holds.
 */
package com.bytedance.android.livesdk;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveRoomTipClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomFragment fragment;

    LiveRoomTipClickListener(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17068).isSupported) {
            return;
        }
        LiveRoomFragment liveRoomFragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{v}, liveRoomFragment, LiveRoomFragment.changeQuickRedirect, false, 17228).isSupported) {
            // The field is passed as it is, so a null popup is left to the helper to handle.
            LiveRoomFragment$15.dismissPopup(liveRoomFragment.popupWindow);
        }
    }
}
