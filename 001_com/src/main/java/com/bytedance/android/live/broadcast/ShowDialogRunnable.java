/*
 * Runnable that shows the given location guide dialog, but only if the fragment's resumed flag is
 * set at the moment it runs. A show scheduled earlier is dropped when the fragment is no longer
 * resumed.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.broadcast.dialog.LocationGuideDialog;
import com.bytedance.android.live.core.ui.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowDialogRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment fragment;
    private final LocationGuideDialog dialog;

    ShowDialogRunnable(LiveBroadcastFragment liveBroadcastFragment, LocationGuideDialog locationGuideDialog) {
        this.fragment = liveBroadcastFragment;
        this.dialog = locationGuideDialog;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 342).isSupported) {
            return;
        }
        // resumed is read when run executes, not when the runnable was built. If it is false, the
        // dialog is not shown and no retry is scheduled.
        if (!PatchProxy.proxy(new Object[] {this.dialog}, this.fragment, LiveBroadcastFragment.patchRedirect, false, 507).isSupported
                && this.fragment.resumed) {
            this.dialog.show();
        }
    }
}
