/*
 * Dialog button listener for the dismiss action: it keeps the handler, Room and SchemaParams given
 * at construction and, on click, passes them with the dialog and button index to
 * onEnterRoomDismissClick.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests.SchemaParams;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterRoomDismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OfficialChannelRoomActionHandler handler;
    private final Room room;
    private final SchemaParams schemaParams;

    EnterRoomDismissClickListener(OfficialChannelRoomActionHandler officialChannelRoomActionHandler, Room room, SchemaParams schemaParams) {
        this.handler = officialChannelRoomActionHandler;
        this.room = room;
        this.schemaParams = schemaParams;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A supported PatchProxy result replaces the forwarding, so onEnterRoomDismissClick runs
        // only when the proxy reports the call as unsupported.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, 38189).isSupported) {
            this.handler.onEnterRoomDismissClick(this.room, this.schemaParams, dialogInterface, i);
        }
    }
}
