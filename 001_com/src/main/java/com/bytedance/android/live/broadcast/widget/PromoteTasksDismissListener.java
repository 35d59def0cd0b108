/*
 * A shared, stateless dismiss listener. Whenever its dialog is dismissed, it looks up
 * IBroadcastDialogManager and asks it to promoteTasks.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.DialogInterface;

import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PromoteTasksDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is the only instance, because the constructor below is private.
     */
    static final DialogInterface.OnDismissListener INSTANCE = new PromoteTasksDismissListener();

    private PromoteTasksDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 4682).isSupported) {
            if (!PatchProxy.proxy(new Object[]{dialogInterface}, null, BroadcastConstants.patchRedirect, true, 4704).isSupported) {
                IBroadcastDialogManager manager = ServiceManager.getService(IBroadcastDialogManager.class);
                // The service lookup may return null. In that case the dismissal has no further
                // effect.
                if (manager != null) {
                    manager.promoteTasks();
                }
            }
        }
    }
}
