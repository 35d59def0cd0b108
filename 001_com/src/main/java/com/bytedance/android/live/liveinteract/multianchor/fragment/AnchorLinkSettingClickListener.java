/*
 * Handles a click on the link-settings control of the anchor user list by opening a settings
 * dialog for the room that RoomService2 reports as current. The fragment reference is used to
 * supply the dialog's context and to run the fragment-level patch check.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.view.View;

import com.bytedance.android.live.liveinteract.multianchor.dialog.AnchorLinkSettingDialog;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorLinkSettingClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AnchorLinkUserListFragment fragment;

    AnchorLinkSettingClickListener(AnchorLinkUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each PatchProxy check returns early when its redirect reports the call as handled. The
        // listener's own check runs first, then the fragment's.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13096).isSupported) {
            return;
        }
        AnchorLinkUserListFragment fragment = this.fragment;
        ChangeQuickRedirect changeQuickRedirect = AnchorLinkUserListFragment.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, fragment, changeQuickRedirect, false, 13113).isSupported) {
            return;
        }
        Room currentRoom = ServiceManager.getService(RoomService2.class).getCurrentRoom();
        // The dialog needs both a room and a context, so nothing opens when no room is current or
        // when getContext returns null, as it does for a fragment that is not attached.
        if (currentRoom != null && fragment.getContext() != null) {
            new AnchorLinkSettingDialog(currentRoom, fragment.getContext()).show();
        }
    }
}
