/*
 * Click listener bound to one Reservation: a click passes that reservation and the clicked view to
 * the RoomPanelController's handleItemClick.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Reservation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final RoomPanelController owner;
    /**
     * Fixed at construction, so a listener always reports the same reservation, whichever view it
     * is set on.
     */
    private final Reservation item;

    ItemClickListener(RoomPanelController owner, Reservation item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 26132).isSupported) {
            return;
        }
        owner.handleItemClick(item, v);
    }
}
