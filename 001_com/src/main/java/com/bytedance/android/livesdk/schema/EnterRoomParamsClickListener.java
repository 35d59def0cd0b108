/*
 * A dialog button listener that keeps only the schema parameters, not a room. On click it passes
 * them, with the dialog and button index, to an instance method of the handler it was built with.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterRoomParamsClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RoomActionHandler handler;
    private final SchemaRequests.SchemaParams params;

    EnterRoomParamsClickListener(RoomActionHandler roomActionHandler, SchemaRequests.SchemaParams schemaParams) {
        this.handler = roomActionHandler;
        this.params = schemaParams;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // If a Robust patch handles the call, the forwarding is skipped; otherwise the captured
        // handler and params are used as given, with no null check.
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 38215).isSupported) {
            return;
        }
        this.handler._lambda$handleEnterRoom$7$RoomActionHandler(this.params, dialogInterface, i);
    }
}
