/*
 * A click handler for the reinvite choice of the cancel dialog in rematch mode. It reports a
 * window/reinvite choice for the current room, sets the shared reinvite flag only when the invite
 * check allows it, and then forwards the click to the fragment's right listener.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl;
import com.bytedance.android.live.liveinteract.pk.log.PkEventReporter;
import com.bytedance.android.live.room.RoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkCancelDialogFragment$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final PkCancelDialogFragment fragment;

    PkCancelDialogFragment$2(PkCancelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 10765).isSupported) {
            return;
        }
        Room currentRoom = ServiceManager.getService(RoomService.class).getCurrentRoom();
        if (currentRoom != null) {
            new PkEventReporter(true, currentRoom, LinkCrossRoomDataHolder.getInstance()).reportPkEndChoice("window", "reinvite");
        }
        // When the check fails, the flag keeps whatever value it had rather than being set to
        // false.
        if (PkInviteControl.checkPkInviteAllowed(2, -1, (long) -1, 1)) {
            LinkCrossRoomDataHolder.getInstance().isReinvite = true;
        }
        // The end handler calls the same right listener, so that listener can tell the two choices
        // apart only through isReinvite.
        if (this.fragment.rightClickListener != null) {
            this.fragment.rightClickListener.onClick(view);
        }
    }
}
