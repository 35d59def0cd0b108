/*
 * A Runnable that applies one status value to a ToolbarCommerceBehavior's status view when it
 * runs.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DelayedStatusRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final ToolbarCommerceBehavior behavior;
    /**
     * Fixed at construction, so each run applies the value captured when this runnable was
     * created, even if newer statuses arrived meanwhile.
     */
    private final int status;

    DelayedStatusRunnable(ToolbarCommerceBehavior toolbarCommerceBehavior, int status) {
        this.behavior = toolbarCommerceBehavior;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25703).isSupported) {
            return;
        }
        this.behavior.updateStatusView(this.status);
    }
}
