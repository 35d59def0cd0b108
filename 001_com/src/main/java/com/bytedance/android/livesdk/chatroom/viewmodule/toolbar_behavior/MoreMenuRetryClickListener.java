/*
 * This listener calls the owning behavior's refreshMoreMenu, so a retry click and a refresh click
 * do the same work. The only difference is the patch ids, so a patch can change one path without
 * touching the other. Either patch check returns early when a patch claims it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreMenuRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreMenuRetryClickListener(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25442).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        if (PatchProxy.proxy(new Object[]{view}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25535).isSupported) {
            return;
        }
        absToolbarMoreBehavior.refreshMoreMenu();
    }
}
