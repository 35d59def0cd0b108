/*
 * A click handler for the end choice when the cancel dialog offers rematch. It reports a
 * window/end choice for the current room, clears the shared reinvite flag, and then forwards the
 * click to the fragment's right listener if one is set.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.pk.log.PkEventReporter;
import com.bytedance.android.live.room.RoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkCancelDialogFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final PkCancelDialogFragment fragment;

    PkCancelDialogFragment$1(PkCancelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 10764).isSupported) {
            return;
        }
        // With no current room the report is skipped, but the flag reset and the forwarding still
        // run.
        Room currentRoom = ServiceManager.getService(RoomService.class).getCurrentRoom();
        if (currentRoom != null) {
            new PkEventReporter(true, currentRoom, LinkCrossRoomDataHolder.getInstance()).reportPkEndChoice("window", "end");
        }
        // The flag is reset before forwarding, so the right listener sees isReinvite as false on
        // this path.
        LinkCrossRoomDataHolder.getInstance().isReinvite = false;
        if (this.fragment.rightClickListener != null) {
            this.fragment.rightClickListener.onClick(view);
        }
    }
}
