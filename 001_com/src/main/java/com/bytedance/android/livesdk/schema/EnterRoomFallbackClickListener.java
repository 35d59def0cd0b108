/*
 * A stateless dialog button listener shared through one static instance. Each click passes only
 * the dialog and button index to a static method on RoomActionHandler.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterRoomFallbackClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once at class load, and the private constructor blocks any other instance, so callers
     * reuse this one for every dialog.
     */
    static final DialogInterface.OnClickListener instance = new EnterRoomFallbackClickListener();

    private EnterRoomFallbackClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 38218).isSupported) {
            return;
        }
        RoomActionHandler._lambda$handleEnterRoom$10$RoomActionHandler(dialogInterface, i);
    }
}
