/*
 * A stateless click listener that is reached only through INSTANCE. Any click just dismisses the
 * dialog that raised it.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The constructor is private, so this is the only instance, and every caller shares it. It has
     * no per-use fields.
     */
    static final DialogInterface.OnClickListener INSTANCE = new DismissDialogClickListener();

    private DismissDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 4681).isSupported) {
            // This second gate passes a null target and true, so it asks the BroadcastConstants
            // redirect about a static entry rather than an instance.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, BroadcastConstants.patchRedirect, true, 4695).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
