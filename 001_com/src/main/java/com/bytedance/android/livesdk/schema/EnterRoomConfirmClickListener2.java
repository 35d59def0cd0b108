/*
 * A dialog button listener that carries a room and its schema parameters from where the dialog was
 * built to the click. On click it hands both, with the dialog and the pressed button index, to a
 * handler method on RoomActionHandler.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterRoomConfirmClickListener2 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RoomActionHandler handler;
    private final Room room;
    private final SchemaRequests.SchemaParams schemaParams;

    EnterRoomConfirmClickListener2(RoomActionHandler roomActionHandler, Room room, SchemaRequests.SchemaParams schemaParams) {
        this.handler = roomActionHandler;
        this.room = room;
        this.schemaParams = schemaParams;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // When a Robust hot patch claims this call, the patched code runs instead and the
        // forwarding below is skipped.
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 38217).isSupported) {
            return;
        }
        this.handler._lambda$handleEnterRoom$9$RoomActionHandler(this.room, this.schemaParams, dialogInterface, i);
    }
}
