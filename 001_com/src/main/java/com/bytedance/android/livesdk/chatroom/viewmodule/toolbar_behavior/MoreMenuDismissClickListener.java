/*
 * This listener forwards each click on its view to the owning behavior's dismissMoreMenu. There
 * are two patch checks, one on this listener and one on the behavior. If a patch claims either
 * check, the dismissal is skipped, so a patch can take over the click at either level.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreMenuDismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreMenuDismissClickListener(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25436).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        if (!PatchProxy.proxy(new Object[]{view}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25527).isSupported) {
            absToolbarMoreBehavior.dismissMoreMenu();
        }
    }
}
