/*
 * Stateless dialog click listener that hands each click to the static
 * OfficialChannelRoomActionHandler.onEnterRoomSecondClick.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterRoomSecondClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The private constructor makes this the only instance, which is enough because the class
     * holds no per-dialog data.
     */
    static final DialogInterface.OnClickListener INSTANCE = new EnterRoomSecondClickListener();

    private EnterRoomSecondClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, 38185).isSupported) {
            OfficialChannelRoomActionHandler.onEnterRoomSecondClick(dialogInterface, i);
        }
    }
}
