/*
 * Observer that keeps the widget's seat view in step with a list of link-mic users delivered
 * through KVData. An empty list resets the seat view; otherwise the entry whose user id equals the
 * room owner's id supplies the link status shown.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public final class RadioWidget$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final RadioWidget widget;

    RadioWidget$$Lambda$0(RadioWidget radioWidget) {
        this.widget = radioWidget;
    }

    @Override
    public final void onChanged(Object obj) {
        // If PatchProxy reports the call as supported through patchRedirect, the whole body is
        // skipped.
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24296).isSupported) {
            RadioWidget radioWidget = this.widget;
            KVData data = (KVData) obj;
            // A second proxy check is made on the widget; the method also leaves early when the
            // widget's view is no longer valid or no data arrived.
            if (PatchProxy.proxy(new Object[]{data}, radioWidget, RadioWidget.patchRedirect, false, 24343).isSupported || !radioWidget.isViewValid() || data == null) {
                return;
            }
            List users = (List) data.getData();
            // A null list changes nothing, while an empty list resets the seat view.
            if (users != null) {
                if (users.isEmpty()) {
                    radioWidget.seatView.reset();
                    return;
                }
                // Show the status of the room owner's entry in the link list
                long ownerId = radioWidget.room.getOwner().getId();
                Iterator iterator = users.iterator();
                while (iterator.hasNext()) {
                    LinkMicUser user = (LinkMicUser) iterator.next();
                    // Only the first matching entry is used; if the owner is missing from a
                    // non-empty list, the seat view keeps its previous status.
                    if (user.getUser().getId() == ownerId) {
                        radioWidget.seatView.updateStatus(user.linkStatus);
                        return;
                    }
                }
            }
        }
    }
}
