/*
 * This listener calls the owning behavior's updateMoreMenu on each click; it does not call a
 * separate open method. If a patch claims the listener-level check or the behavior-level check, it
 * runs instead of the update for that click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreMenuOpenClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreMenuOpenClickListener(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25445).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        if (!PatchProxy.proxy(new Object[]{view}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25517).isSupported) {
            absToolbarMoreBehavior.updateMoreMenu();
        }
    }
}
