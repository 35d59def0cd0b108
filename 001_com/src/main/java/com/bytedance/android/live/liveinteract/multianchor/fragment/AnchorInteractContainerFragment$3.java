/*
 * Click handler for the settings entry of the anchor interact container; it picks the dialog by
 * the current ViewPager page.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKSettingFragment;
import com.bytedance.android.live.liveinteract.multianchor.dialog.AnchorLinkSettingDialog;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorInteractContainerFragment$3 implements OnClickListener {
    public static ChangeQuickRedirect redirector;
    final AnchorInteractContainerFragment fragment;

    AnchorInteractContainerFragment$3(AnchorInteractContainerFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, redirector, false, 13057).isSupported) {
            // Page 0 opens a LinkDialog built from the fragment's dataCenter and view lifecycle
            // owner, with the PK settings fragment as its content; the return keeps the room
            // settings path from also running.
            if (this.fragment.viewPager.getCurrentItem() == 0) {
                LinkDialog dialog = LinkDialog.newInstance(this.fragment.dataCenter, this.fragment.getViewLifecycleOwner()).build();
                dialog.contentFragment = InteractPKSettingFragment.newInstance(this.fragment.dialogView);
                dialog.show(this.fragment.getFragmentManager(), "InteractPKSettingFragment");
                return;
            }
            // Any other page opens AnchorLinkSettingDialog for the current room, but only when a
            // room exists and the fragment still has a context; otherwise the click does nothing.
            Room room = ServiceManager.getService(RoomService2.class).getCurrentRoom();
            if (room != null && this.fragment.getContext() != null) {
                new AnchorLinkSettingDialog(room, this.fragment.getContext()).show();
            }
        }
    }
}
