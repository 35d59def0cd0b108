/*
 * Dialog button listener that forwards a cancel click, with the dialog and button index, to
 * OfficialChannelRoomActionHandler.onEnterRoomCancelClick together with the SchemaParams captured
 * at construction.
 */
package com.bytedance.android.livesdk.schema;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests.SchemaParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterRoomCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final OfficialChannelRoomActionHandler handler;
    private final SchemaParams schemaParams;

    EnterRoomCancelListener(OfficialChannelRoomActionHandler officialChannelRoomActionHandler, SchemaParams schemaParams) {
        this.handler = officialChannelRoomActionHandler;
        this.schemaParams = schemaParams;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // When PatchProxy reports the call as supported, its redirected code has already handled
        // the click, so onEnterRoomCancelClick is skipped.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, quickRedirect, false, 38187).isSupported) {
            this.handler.onEnterRoomCancelClick(this.schemaParams, dialogInterface, i);
        }
    }
}
