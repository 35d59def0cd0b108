/*
 * Click listener that forwards every click, with the clicked view, to
 * RoomPanelController.handleClick unless the PatchProxy check takes over the call.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final RoomPanelController owner;

    RoomClickListener(RoomPanelController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 26131).isSupported) {
            return;
        }
        owner.handleClick(v);
    }
}
