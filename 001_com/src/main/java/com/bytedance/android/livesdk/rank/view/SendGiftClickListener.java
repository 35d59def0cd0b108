/*
 * Turns a click into a send-gift command. It looks up the room stored in the rank panel's data
 * center and publishes that room's owner as the command's value.
 */
package com.bytedance.android.livesdk.rank.view;

import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendGiftClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankPanel panel;

    SendGiftClickListener(RankPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37542).isSupported) {
            return;
        }
        RankPanel panel = this.panel;
        // Nothing is sent when the panel's data center is null or when the panel-level proxy
        // reports the call as supported.
        if (!PatchProxy.proxy(new Object[]{v}, panel, RankPanel.changeQuickRedirect, false, 37560).isSupported && panel.dataCenter != null) {
            Room room = panel.dataCenter.get("data_room", new Room());
            if (room != null) {
                panel.dataCenter.put("cmd_send_gift", room.getOwner());
            }
        }
    }
}
