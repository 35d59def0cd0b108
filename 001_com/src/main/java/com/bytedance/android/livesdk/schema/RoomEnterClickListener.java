/*
 * Stateless dialog click listener that hands each click to the static
 * RoomActionHandler.onEnterRoomClick.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomEnterClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The private constructor makes this the only instance, which is enough because the class
     * holds no state.
     */
    static final DialogInterface.OnClickListener INSTANCE = new RoomEnterClickListener();

    private RoomEnterClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, 38212).isSupported) {
            RoomActionHandler.onEnterRoomClick(dialogInterface, i);
        }
    }
}
