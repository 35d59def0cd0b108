/*
 * Forwards a toolbar commerce click to ToolbarCommerceBehavior.handleCommerceClick. There are two
 * Robust hook points, one for this listener and one for the behavior's own handler, and either can
 * take over the call first. The clicked view is passed only to those hooks.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommerceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ToolbarCommerceBehavior behavior;

    CommerceClickListener(ToolbarCommerceBehavior toolbarCommerceBehavior) {
        this.behavior = toolbarCommerceBehavior;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25700).isSupported) {
            return;
        }
        ToolbarCommerceBehavior behavior = this.behavior;
        if (!PatchProxy.proxy(new Object[]{view}, behavior, ToolbarCommerceBehavior.patchRedirect, false, 25733).isSupported) {
            behavior.handleCommerceClick();
        }
    }
}
