/*
 * Shows the room owner's display id in a text view. onInit finds the text view, and onLoad reads
 * the room from the data center and fills in the formatted string, so onInit must run before
 * onLoad.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Unload and observer callbacks do nothing, so the text stays as set until the next load.
 */
public class PlatformIdWidget extends LiveRecyclableWidget implements Observer2 {
    public static ChangeQuickRedirect robustRedirect;
    private Room room;
    private TextView platformIdText;

    @Override
    public int getLayoutId() {
        return 2131693265;
    }

    @Override
    public void onInit(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 24160).isSupported) {
            this.platformIdText = (TextView) this.contentView.findViewById(2131169386);
        }
    }

    @Override
    public void onLoad(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 24161).isSupported) {
            // If the room or its owner is missing, the text view keeps whatever text it already
            // had.
            Room room = (Room) this.dataCenter.get("data_room");
            this.room = room;
            if (room != null && room.getOwner() != null) {
                this.platformIdText.setText(ResourceUtils.getAppStringWithArgs(2131571478, this.room.getOwner().displayId));
            }
        }
    }

    @Override
    public void onUnload() {
    }

    @Override
    public final void onChanged2(Object obj) {
    }
}
