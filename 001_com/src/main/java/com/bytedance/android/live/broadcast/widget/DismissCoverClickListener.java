/*
 * On click, tells the coverHelper held by BroadcastConstants to reset and then release. Unlike the
 * cancel and confirm listeners, it neither forwards to dialogClickListener nor calls
 * onCoverChosen.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissCoverClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BroadcastConstants widget;

    DismissCoverClickListener(BroadcastConstants broadcastConstants) {
        this.widget = broadcastConstants;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 4677).isSupported) {
            BroadcastConstants broadcastConstants = this.widget;
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, broadcastConstants, BroadcastConstants.patchRedirect, false, 4715).isSupported) {
                // The helper is always reset before it is released, because the two calls run in
                // this fixed order.
                broadcastConstants.coverHelper.reset();
                broadcastConstants.coverHelper.release();
            }
        }
    }
}
