/*
 * Click listener that forwards a tap to handleAlternateAction on the owning
 * AbsToolbarMoreBehavior. A Robust patch hook on the listener, or one on the behavior, can claim
 * the call first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarFifthClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    /**
     * The constructor is package-private, so only code in this package can bind a listener to a
     * behavior.
     */
    ToolbarFifthClickListener(AbsToolbarMoreBehavior absToolbarMoreBehavior) {
        this.behavior = absToolbarMoreBehavior;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A supported result means a patch has handled the click, so nothing below runs.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25434).isSupported) {
            return;
        }
        // the behavior's handler has its own patch hook
        if (!PatchProxy.proxy(new Object[]{view}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25532).isSupported) {
            this.behavior.handleAlternateAction();
        }
    }
}
