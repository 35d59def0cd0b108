/*
 * Relays a confirm click on a cover dialog to the BroadcastConstants it holds. The click is handed
 * to that object's dialogClickListener first, and then onCoverChosen(true) reports that the cover
 * was chosen.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CoverConfirmClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BroadcastConstants widget;

    CoverConfirmClickListener(BroadcastConstants broadcastConstants) {
        this.widget = broadcastConstants;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 4680).isSupported) {
            BroadcastConstants broadcastConstants = this.widget;
            // This is a second gate, keyed on BroadcastConstants' own redirect. The shared dialog
            // listener and the cover callback run only if neither gate handled the click.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, broadcastConstants, BroadcastConstants.patchRedirect, false, 4700).isSupported) {
                broadcastConstants.dialogClickListener.onClick(dialogInterface, i);
                broadcastConstants.onCoverChosen(true);
            }
        }
    }
}
