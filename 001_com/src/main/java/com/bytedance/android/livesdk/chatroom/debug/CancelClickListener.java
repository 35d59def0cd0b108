/*
 * Provides one shared dialog click listener that cancels whatever dialog it is attached to; the
 * email prompt uses it for its Cancel button. onClick goes through two patch checks, first its own
 * slot and then one in DebugTestInfoWidget's slot, before calling cancel.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener CANCEL_LISTENER = new CancelClickListener();
    public static ChangeQuickRedirect patchRedirect;

    private CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 18441).isSupported) {
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, DebugTestInfoWidget.patchRedirect, true, 18449).isSupported) {
                dialogInterface.cancel();
            }
        }
    }
}
