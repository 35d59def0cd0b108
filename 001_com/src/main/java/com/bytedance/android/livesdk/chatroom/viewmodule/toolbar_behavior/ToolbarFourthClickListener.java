/*
 * Click listener that calls handleAction on its behavior when tapped. It differs from the First,
 * Second and Third click listeners only in the hook identifiers it passes to Robust.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarFourthClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarFourthClickListener(AbsToolbarMoreBehavior absToolbarMoreBehavior) {
        this.behavior = absToolbarMoreBehavior;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // If the listener's own hook is supported, the method returns before the behavior is
        // consulted.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25430).isSupported) {
            return;
        }
        // the behavior's handler has its own patch hook
        if (!PatchProxy.proxy(new Object[]{view}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25467).isSupported) {
            this.behavior.handleAction();
        }
    }
}
