/*
 * Click listener that calls hidePopups on the behavior it holds; the clicked view is used only for
 * the PatchProxy checks. MiniWindowBubbleConsumer sets it on the mini-window bubble.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarMoreClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarMoreClickListener(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View it) {
        if (PatchProxy.proxy(new Object[]{it}, this, patchRedirect, false, 25446).isSupported) {
            return;
        }
        // Both PatchProxy checks must be unsupported for hidePopups to run; otherwise the click
        // does nothing here.
        if (!PatchProxy.proxy(new Object[]{it}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25491).isSupported) {
            this.behavior.hidePopups();
        }
    }
}
