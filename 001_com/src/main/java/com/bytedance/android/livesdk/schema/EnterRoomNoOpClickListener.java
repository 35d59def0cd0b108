/*
 * A stateless dialog button listener reached through a single shared instance. It forwards the
 * dialog and button index to a static RoomActionHandler method, with no room or parameters
 * attached.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterRoomNoOpClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final DialogInterface.OnClickListener instance = new EnterRoomNoOpClickListener();

    private EnterRoomNoOpClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A supported Robust patch result replaces the whole click handling.
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 38213).isSupported) {
            return;
        }
        RoomActionHandler._lambda$handleEnterRoom$3$RoomActionHandler(dialogInterface, i);
    }
}
