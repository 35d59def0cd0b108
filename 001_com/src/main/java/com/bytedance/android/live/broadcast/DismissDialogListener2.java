/*
 * Shared dialog click listener that dismisses the clicked dialog whatever button index i was
 * pressed.
 */
package com.bytedance.android.live.broadcast;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    static final DialogInterface.OnClickListener INSTANCE = new DismissDialogListener2();

    private DismissDialogListener2() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Either this listener's own hook or the fragment-side hook can claim the click first.
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 327).isSupported) {
            return;
        }
        // Static handler on the fragment side, guarded by the fragment's own patch hook
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, LiveBroadcastFragment.patchRedirect, true, 467).isSupported) {
            // Dismiss runs only when neither hook claims the click, so a patch can keep the dialog
            // open.
            dialogInterface.dismiss();
        }
    }
}
