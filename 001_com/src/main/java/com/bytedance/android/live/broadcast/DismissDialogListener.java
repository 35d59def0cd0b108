/*
 * Shared, stateless dialog click listener that dismisses the clicked dialog whichever button index
 * it receives.
 */
package com.bytedance.android.live.broadcast;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect redirect;

    private DismissDialogListener() {}
    /**
     * One shared instance, since the class holds no fields; the private constructor keeps other
     * instances from being made.
     */
    static final DialogInterface.OnClickListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[] {dialogInterface, Integer.valueOf(i)}, this, redirect, false, 339).isSupported) {
            return;
        }
        // A second check against the fragment's redirect, made with a null target and the static
        // flag set, lets a patch replace the dismiss.
        if (!PatchProxy.proxy(new Object[] {dialogInterface, Integer.valueOf(i)}, null, LiveBroadcastFragment.patchRedirect, true, 446).isSupported) {
            dialogInterface.dismiss();
        }
    }
}
