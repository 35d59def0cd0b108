/*
 * Dialog button listener that only dismisses the dialog it was clicked in. One shared instance
 * serves every dialog.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The listener holds no state, so a single instance is reused, and the private constructor
     * keeps it the only one.
     */
    static final DialogInterface.OnClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 977).isSupported) {
            // A second patch check runs on StrategyRedirectHolder's static redirect before the
            // dismiss, so either check can take over the click.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, StrategyRedirectHolder.patchRedirect, true, 979).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
