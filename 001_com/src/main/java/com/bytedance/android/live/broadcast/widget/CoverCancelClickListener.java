/*
 * Relays a cancel click on a cover dialog to the BroadcastConstants instance given at
 * construction. The click goes first to that instance's dialogClickListener, and then
 * onCoverChosen is called with false.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CoverCancelClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BroadcastConstants widget;

    CoverCancelClickListener(BroadcastConstants broadcastConstants) {
        this.widget = broadcastConstants;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The body runs only when PatchProxy reports isSupported as false, first for this listener
        // and then for BroadcastConstants. If either redirect handles the call, nothing below
        // runs.
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 4684).isSupported) {
            BroadcastConstants broadcastConstants = this.widget;
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, broadcastConstants, BroadcastConstants.patchRedirect, false, 4696).isSupported) {
                broadcastConstants.dialogClickListener.onClick(dialogInterface, i);
                broadcastConstants.onCoverChosen(false);
            }
        }
    }
}
