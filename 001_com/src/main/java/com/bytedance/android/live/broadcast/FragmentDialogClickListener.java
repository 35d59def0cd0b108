/*
 * Dialog click listener bound to one fragment. It forwards the dialog and the clicked button index
 * unchanged to handleDialogClick, so the fragment decides what each button does.
 */
package com.bytedance.android.live.broadcast;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;

    FragmentDialogClickListener(LiveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // If a patch claims the click, the fragment never receives it.
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 328).isSupported) {
            return;
        }
        this.fragment.handleDialogClick(dialogInterface, i);
    }
}
