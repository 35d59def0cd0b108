/*
 * Binds a room and its schema parameters to a dialog button. The click passes them, with the
 * dialog and pressed button index, to one handler method on the RoomActionHandler given at
 * construction.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterRoomRoomClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RoomActionHandler handler;
    private final Room room;
    private final SchemaRequests.SchemaParams schemaParams;

    /**
     * All three references are stored as passed, with no copy or null check, so the handler sees
     * the objects as they are at click time.
     */
    EnterRoomRoomClickListener(RoomActionHandler roomActionHandler, Room room, SchemaRequests.SchemaParams schemaParams) {
        this.handler = roomActionHandler;
        this.room = room;
        this.schemaParams = schemaParams;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 38214).isSupported) {
            return;
        }
        this.handler._lambda$handleEnterRoom$6$RoomActionHandler(this.room, this.schemaParams, dialogInterface, i);
    }
}
