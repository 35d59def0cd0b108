/*
 * This listener sends each click to the owning behavior's hideMoreMenu. A patch check on the
 * listener and a second one on the behavior come first, and if a patch claims either of them, the
 * patch replaces the hide call for that click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreMenuHideClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreMenuHideClickListener(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25438).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        if (!PatchProxy.proxy(new Object[]{view}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25459).isSupported) {
            absToolbarMoreBehavior.hideMoreMenu();
        }
    }
}
