/*
 * Popup dismiss listener that calls updateIconState(true) on its ToolbarRecreationCenterBehavior
 * whenever the popup closes. Two PatchProxy checks guard the call, first on this listener and then
 * on the behavior's changeRedirect, and either one can skip the update.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecreationDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect redirect;
    private final ToolbarRecreationCenterBehavior owner;

    RecreationDismissListener(ToolbarRecreationCenterBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 25925).isSupported) {
            return;
        }
        ToolbarRecreationCenterBehavior behavior = this.owner;
        if (PatchProxy.proxy(new Object[0], behavior, ToolbarRecreationCenterBehavior.changeRedirect, false, 25942).isSupported) {
            return;
        }
        behavior.updateIconState(true);
    }
}
