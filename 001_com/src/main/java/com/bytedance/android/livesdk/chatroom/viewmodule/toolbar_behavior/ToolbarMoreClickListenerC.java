/*
 * Click listener that calls hidePopups on the behavior it holds; the clicked view is used only for
 * the PatchProxy checks.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarMoreClickListenerC implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarMoreClickListenerC(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View it) {
        if (PatchProxy.proxy(new Object[]{it}, this, patchRedirect, false, 25450).isSupported) {
            return;
        }
        // This check is keyed to its own behavior method id, so it can take over this listener's
        // click apart from the other hidePopups listeners.
        if (!PatchProxy.proxy(new Object[]{it}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25509).isSupported) {
            this.behavior.hidePopups();
        }
    }
}
